package com.zaldelio.bestgoals;

import android.app.Application;

import com.zaldelio.bestgoals.managers.ParseManager;

public class StarterApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();

    // Application.onCreate runs before any activity starts, so this precedes every ParseManager
    // call.
    ParseManager.initSDK(this);
  }
}
