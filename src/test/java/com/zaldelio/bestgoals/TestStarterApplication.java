package com.zaldelio.bestgoals;

import com.parse.ParseTestReset;

/** Robolectric's application for the tests: StarterApplication after a reset of Parse. */
public class TestStarterApplication extends StarterApplication {
    @Override
    public void onCreate() {
        ParseTestReset.reset();
        super.onCreate();
    }
}
