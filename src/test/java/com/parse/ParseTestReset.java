package com.parse;

/**
 * Parse keeps static state from one Robolectric test to the next; this clears it through the
 * SDK's package-private calls, so that every test's application starts Parse anew.
 */
public class ParseTestReset {
    public static void reset() {
        Parse.destroy();
        Parse.disableLocalDatastore();
    }
}
