// Stand-in for the ytpa player activity library, which no registry here serves: only what Best Goals calls.
package com.thefinestartist.ytpa.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class YouTubeUrlParser {

    private static final Pattern VIDEO_ID =
            Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([A-Za-z0-9_-]+)");

    /** The video id in a watch, youtu.be or embed link; null when the link holds none. */
    public static String getVideoId(String link) {
        if (link == null) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(link);
        return matcher.find() ? matcher.group(1) : null;
    }
}
