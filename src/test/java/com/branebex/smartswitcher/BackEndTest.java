/*
 * Runs MainActivity and MyBackEndServerRequests against StubServer on port 80, which serves the
 * properties file that backendAnswers writes. AsyncTasks run inline, so backend calls finish
 * during activity setup. The tests check that the ads answer is stored in AppPreferences and
 * decides whether an AdsFragment appears. They check that the newest version timestamp is stored
 * under LASTVERSION_TIMESTAMP, and that with no server or no network the stored values stay.
 */
package com.branebex.smartswitcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.branebex.BackgroundTasks.MyBackEndServerRequests;
import com.branebex.Fragments.AdsFragment;
import com.branebex.Util.AppPreferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Path;

import stubserver.StubServer;

/**
 * The ads status and the version check, against the stand-in backend in stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class BackEndTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Stays null in tests that never call backendAnswers; stopServer checks for that.
     */
    private HttpServer server;
    /**
     * Kept so a test can rewrite the served file after the server has started.
     */
    private Path data;
    private Context app;
    private SharedPreferences versions;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        // The tests expect the newest version under LASTVERSION_TIMESTAMP in this preferences
        // file.
        versions = app.getSharedPreferences("SAVEDVERSION_TIMESTAMP", Context.MODE_PRIVATE);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void backendAnswers(String ads, String versionList) throws Exception {
        data = folder.newFile().toPath();
        // For example, backendAnswers("true", "50,300,200") writes ads=true and
        // versions=50,300,200 as two lines.
        Files.writeString(data, "ads=" + ads + "\nversions=" + versionList + "\n");
        server = StubServer.start(80, data);
    }

    private static boolean showsAds(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.adsfragment) instanceof AdsFragment;
    }

    @Test
    public void mainScreenStoresTheAdsStatusAndTheNewestVersion() throws Exception {
        versions.edit().putLong("LASTVERSION_TIMESTAMP", 100L).commit();
        backendAnswers("true", "50,300,200");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(new AppPreferences(app).getLatestAdsStatus());
        assertTrue(showsAds(activity));
        // Of 50, 300 and 200, those newer than the stored 100 are 300 and 200; the expected 300 is
        // the largest, not the last one listed.
        assertEquals(300L, versions.getLong("LASTVERSION_TIMESTAMP", 0));
    }

    @Test
    public void adsOffIsStoredAndShowsNoAd() throws Exception {
        backendAnswers("false", "");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertFalse(new AppPreferences(app).getLatestAdsStatus());
        // With ads off, no fragment is placed in adsfragment at all.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.adsfragment));
    }

    @Test
    public void withNoBackendTheStoredAdsStatusStaysAndShowsAtOnce() {
        new AppPreferences(app).setLatestAdsStatus(true);
        // No server runs in this test, so the request fails; the stored true must survive and show
        // the ad on the first setup.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(new AppPreferences(app).getLatestAdsStatus());
        assertTrue(showsAds(activity));
    }

    private void checkVersion() {
        new MyBackEndServerRequests(app).execute();
        // execute runs inline, and idling the main looper delivers what the task posted back to
        // the main thread.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void nothingNewerOrOfflineKeepsTheStoredVersion() throws Exception {
        versions.edit().putLong("LASTVERSION_TIMESTAMP", 300L).commit();
        backendAnswers("true", "100,300");
        checkVersion();
        // Neither 100 nor 300 is newer than the stored 300, so the stored value stays.
        assertEquals(300L, versions.getLong("LASTVERSION_TIMESTAMP", 0));

        Files.writeString(data, "versions=100,900\n");
        // With no active network, getActiveNetworkInfo returns null; the 900 in the rewritten file
        // must not replace the stored 300.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        checkVersion();
        assertEquals(300L, versions.getLong("LASTVERSION_TIMESTAMP", 0));
    }
}
