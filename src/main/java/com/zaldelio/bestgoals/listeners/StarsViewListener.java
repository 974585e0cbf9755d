package com.zaldelio.bestgoals.listeners;

/**
 * Callback that reports a star selection, passing the number of stars chosen as an int.
 */
public interface StarsViewListener {
    public void didSelectStar(int amount);
}
