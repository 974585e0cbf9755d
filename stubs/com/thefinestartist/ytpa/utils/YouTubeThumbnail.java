// Stand-in for the ytpa player activity library, which no registry here serves: only what Best Goals calls.
package com.thefinestartist.ytpa.utils;

import com.thefinestartist.ytpa.enums.Quality;

public final class YouTubeThumbnail {

    /** The address of the video's thumbnail image for that quality. */
    public static String getUrlFromVideoId(String videoId, Quality quality) {
        return "https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
    }
}
