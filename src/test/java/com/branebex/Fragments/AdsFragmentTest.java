/*
 * For each of MainActivity, FloatingActivity and SettingActivity, builds the screen with the
 * stored ads status set to true. It checks that adsfragment holds an AdsFragment whose AdView is
 * loading. It then takes the screen through pause, stop and destroy and checks that no activity
 * was started.
 */
package com.branebex.Fragments;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;

import com.branebex.Util.AppPreferences;
import com.branebex.smartswitcher.FloatingActivity;
import com.branebex.smartswitcher.MainActivity;
import com.branebex.smartswitcher.R;
import com.branebex.smartswitcher.SettingActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AdsFragmentTest {

    @Test
    public void eachScreenRequestsItsBannerAndShowsNoUnloadedInterstitial() {
        // AsyncTask work runs inline on the calling thread, so anything started during setup
        // finishes before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Stored before any screen is built, so every screen reads ads as on.
        new AppPreferences(RuntimeEnvironment.getApplication()).setLatestAdsStatus(true);
        for (Class<? extends FragmentActivity> screen : java.util.Arrays.asList(
                MainActivity.class, FloatingActivity.class, SettingActivity.class)) {
            ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen).setup();
            FragmentActivity activity = controller.get();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.adsfragment) instanceof AdsFragment);
            assertTrue(((AdView) activity.findViewById(R.id.adviewfragment)).isLoading());

            controller.pause().stop().destroy();
            // A null means nothing was started from creation through destroy.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
