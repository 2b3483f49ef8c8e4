/*
 * Hosts an ad banner and shows an interstitial when the fragment goes away. onCreateView inflates
 * the ad layout. onActivityCreated builds an AdHelper bound to the adviewfragment view and loads
 * ads. onDestroy asks that same helper to display the interstitial.
 */
package com.branebex.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branebex.Util.AdHelper;
import com.branebex.Util.AppPreferences;
import com.branebex.callBacks.AdHelperCallBack;
import com.branebex.smartswitcher.R;
import com.google.android.gms.ads.InterstitialAd;

public class AdsFragment extends Fragment {

	private InterstitialAd interstitial;

	public AdHelper adHelper;

	AppPreferences prefs;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		prefs = new AppPreferences(getActivity());

		// Built here rather than in onCreateView because it needs the host activity. onDestroy
		// dereferences this field, so this method must have run first.
		adHelper = new AdHelper(getActivity(), R.id.adviewfragment);
		adHelper.loadAds();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.admobfragment, null, false);

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	AdHelperCallBack callBack;

	@Override
	public void onDestroy() {

		adHelper.displayInterstitial();
		super.onDestroy();
	}

	public void setCallBack(AdHelperCallBack callBack) {
		this.callBack = callBack;

	}
}
