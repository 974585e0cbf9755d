/*
 * Opens a full-screen player activity for a YouTube link and builds thumbnail URLs, both after
 * extracting the video id from the link.
 */
package com.zaldelio.bestgoals.managers;

import android.app.Activity;
import android.content.Intent;

import com.google.android.youtube.player.YouTubePlayer;
import com.thefinestartist.ytpa.YouTubePlayerActivity;
import com.thefinestartist.ytpa.enums.Orientation;
import com.thefinestartist.ytpa.enums.Quality;
import com.thefinestartist.ytpa.utils.YouTubeThumbnail;
import com.thefinestartist.ytpa.utils.YouTubeUrlParser;

public class YoutubeManager {

    static public void playYoutubeVideoFromActivity(Activity fromActivity, String link) {

        Intent intent = new Intent(fromActivity, YouTubePlayerActivity.class);
        String videoId = YouTubeUrlParser.getVideoId(link);
        // These extras set the video, the default player style, automatic orientation, audio UI
        // and built-in error handling, all read by the library's YouTubePlayerActivity.
        intent.putExtra("video_id", videoId);
        intent.putExtra("player_style", YouTubePlayer.PlayerStyle.DEFAULT);
        intent.putExtra("orientation", Orientation.AUTO);
        intent.putExtra("show_audio_ui", true);
        intent.putExtra("handle_error", true);
        // FLAG_ACTIVITY_NEW_TASK starts the player in a new task rather than stacking it on the
        // calling activity's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fromActivity.startActivity(intent);
    }

    public static String thumbnailURLFromLink(String link) {
        String videoId = YouTubeUrlParser.getVideoId(link);
        // Asks for the high-quality thumbnail of the video id parsed from the link.
        return YouTubeThumbnail.getUrlFromVideoId(videoId, Quality.HIGH);
    }
}
