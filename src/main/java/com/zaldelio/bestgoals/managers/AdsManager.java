/*
 * Starts an ad load on a view from a layout, building a default ad request with no targeting.
 */
package com.zaldelio.bestgoals.managers;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdsManager {

    public static void initAdsOnResource(View res) {

        // The caller must pass a view that is an AdView; any other view makes this cast throw
        // ClassCastException.
        AdView mAdView = (AdView)res;
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

}
