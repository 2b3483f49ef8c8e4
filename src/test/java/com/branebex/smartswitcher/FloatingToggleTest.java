/*
 * Checks the floating-widget toggles on MainActivity (startfloating) and FloatingActivity
 * (toggleservice). From off, a click starts FloatingService, sets the stored service flag and
 * checks the toggle. With the service running, a click stops it and clears both. The third test
 * expects a fresh screen's toggle to follow the ActivityManager's running-service list even when
 * the stored flag says false. AsyncTasks run inline.
 */
package com.branebex.smartswitcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ToggleButton;

import com.branebex.Util.AppPreferences;
import com.branebex.smartswitcher.Services.FloatingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FloatingToggleTest {

    @Before
    public void runBackgroundWorkInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Fakes the ActivityManager's running services: true makes FloatingService in this app's
     * package the only entry, and false leaves the list empty.
     */
    private static void serviceRuns(boolean running) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, FloatingService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(info) : Collections.emptyList());
    }

    /** Clicks the toggle while the service is stopped, then while it runs. */
    private static void togglesTheService(Activity activity, int toggleId) {
        ToggleButton toggle = activity.findViewById(toggleId);
        AppPreferences prefs = new AppPreferences(activity);
        // A fresh screen with no running service must start unchecked.
        assertFalse(toggle.isChecked());

        toggle.performClick();
        // getNextStartedService takes the recorded intent off the queue, so each click's intent is
        // read once.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(FloatingService.class.getName(), started.getComponent().getClassName());
        assertTrue(prefs.getServiceBoolean());
        assertTrue(toggle.isChecked());

        // Before the second click, the running list is made to agree with the service just
        // started.
        serviceRuns(true);
        toggle.performClick();
        Intent stopped = shadowOf(activity).getNextStoppedService();
        assertEquals(FloatingService.class.getName(), stopped.getComponent().getClassName());
        assertFalse(prefs.getServiceBoolean());
        assertFalse(toggle.isChecked());
    }

    @Test
    public void mainScreenToggleStartsAndStopsTheService() {
        togglesTheService(Robolectric.setupActivity(MainActivity.class), R.id.startfloating);
    }

    @Test
    public void floatingScreenToggleStartsAndStopsTheService() {
        togglesTheService(Robolectric.setupActivity(FloatingActivity.class), R.id.toggleservice);
    }

    @Test
    public void togglesShowTheServicesRealStateNotTheStoredFlag() {
        new AppPreferences(RuntimeEnvironment.getApplication()).setServiceBoolean(false);
        // The flag says stopped while the running list says started, and both toggles must show
        // checked.
        serviceRuns(true);
        assertTrue(((ToggleButton) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.startfloating)).isChecked());
        assertTrue(((ToggleButton) Robolectric.setupActivity(FloatingActivity.class).findViewById(R.id.toggleservice)).isChecked());
    }
}
