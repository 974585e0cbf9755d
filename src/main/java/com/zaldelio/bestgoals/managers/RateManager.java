package com.zaldelio.bestgoals.managers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class RateManager {

    /**
     * Opens this app's page in the store, where the user can rate it.
     */
    public static void goToRatePage(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
