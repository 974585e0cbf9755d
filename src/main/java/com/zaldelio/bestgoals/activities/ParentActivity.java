/*
 * Base activity whose onCreate locks any screen extending it to portrait orientation once its own
 * onCreate calls through.
 */
package com.zaldelio.bestgoals.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ParentActivity extends AppCompatActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        );
    }
}
