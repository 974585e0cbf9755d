// Stand-in for the ytpa player activity library, which no registry here serves. The player itself
// is a renderer and is not rebuilt: this screen only shows the video id it was started with.
package com.thefinestartist.ytpa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class YouTubePlayerActivity extends Activity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView videoIdTextView = new TextView(this);
        videoIdTextView.setText(getIntent().getStringExtra("video_id"));
        setContentView(videoIdTextView);
    }
}
