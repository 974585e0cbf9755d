// Stand-in for the YouTube Android Player API, which no registry here serves: only what Best Goals calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    enum PlayerStyle { DEFAULT }
}
