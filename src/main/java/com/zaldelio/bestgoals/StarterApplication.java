package com.zaldelio.bestgoals;

import android.app.Application;

import com.zaldelio.bestgoals.managers.GoalsManager;
import com.zaldelio.bestgoals.managers.ParseManager;
import com.zaldelio.bestgoals.managers.PlayersManager;
import com.zaldelio.bestgoals.managers.TeamsManager;

public class StarterApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();

    // Application.onCreate runs before any activity starts, so this precedes every ParseManager
    // call.
    ParseManager.initSDK(this);
    // The shared caches live as long as the app, so a recreated screen still finds their lists.
    GoalsManager.init(this);
    PlayersManager.init(this);
    TeamsManager.init(this);
  }
}
