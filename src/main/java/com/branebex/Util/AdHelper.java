package com.branebex.Util;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the banner into the activity's ad view and an interstitial to show later.
 */
public class AdHelper {

	Activity activity;
	int adViewId;
	InterstitialAd interstitial;

	public AdHelper(Activity activity, int adViewId) {
		this.activity = activity;
		this.adViewId = adViewId;
	}

	public void loadAds() {
		AdView adView = (AdView) activity.findViewById(adViewId);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitial = new InterstitialAd(activity);
		interstitial.loadAd(adRequest);
	}

	/**
	 * Shows the interstitial only once it has loaded; otherwise nothing happens.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
