/*
 * Callback that receives an interstitial ad instance, or any subtype of it.
 */
package com.branebex.callBacks;

import com.google.android.gms.ads.InterstitialAd;

public interface AdHelperCallBack {
    public <T extends InterstitialAd> void callBack(T type);
}
