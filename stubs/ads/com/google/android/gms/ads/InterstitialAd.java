/*
 * Stand-in for the ads SDK's interstitial (the SDK is not served here). It reaches no network and
 * never has an ad loaded, so show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
