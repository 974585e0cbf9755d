package com.zaldelio.bestgoals.listeners;

import com.zaldelio.bestgoals.model.Rate;

/**
 * Callback invoked when a goal rating save completes, receiving the rating object that was saved.
 */
public interface ParseRateListener {
    public void didRateGoal(Rate rate);
}
