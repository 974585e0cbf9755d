package com.parse;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Parse keeps static state from one Robolectric test to the next; this clears it through the
 * SDK's package-private calls, so that every test's application starts Parse anew. It can also
 * send Parse's requests elsewhere, such as to a port where no server listens.
 */
public class ParseTestReset {
    public static void reset() {
        Parse.destroy();
        Parse.disableLocalDatastore();
    }

    /** Sends requests to url from now on, a failed one retried at once; returns the server before. */
    public static String useServer(String url) throws MalformedURLException {
        String before = ParseRESTCommand.server.toString();
        ParseRequest.setDefaultInitialRetryDelay(1);
        ParseRESTCommand.server = new URL(url);
        return before;
    }
}
