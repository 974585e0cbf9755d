/*
 * Callback contract for asynchronous loads: success receives the fetched list of objects, error
 * signals that the load failed.
 */
package com.zaldelio.bestgoals.listeners;

import java.util.List;

public interface ParseListener {
    public void success(List objects);
    public void error();
}
