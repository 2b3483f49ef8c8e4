/*
 * Simulates a phone under Robolectric and prints its main screen as text. Three launchable apps
 * are installed through InstalledApps, and StubServer is started on port 80 from
 * backend.properties. AsyncTask work is routed to one background thread, and MainActivity is
 * launched from the package's own launch intent. Views are read only after that thread has drained
 * and the main looper has idled, so the printout reflects finished background results.
 */
package com.branebex.smartswitcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Starts the app in its host, Robolectric, and prints its main screen. Not a test: it asserts
 * nothing, and the test command leaves it out. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        // The phone: a few installed apps, and the stand-in backend on this machine.
        InstalledApps.install("com.example.mail", "Mail", 1500000000000L);
        InstalledApps.install("com.example.notes", "Notes", 1600000000000L);
        InstalledApps.install("com.example.camera", "Camera", 1400000000000L);
        // The path is relative, so it resolves against the working directory the command runs in.
        HttpServer server = StubServer.start(80, Paths.get("stubs/server/backend.properties"));
        ExecutorService background = Executors.newSingleThreadExecutor();
        // AsyncTasks that the activity starts run on this one real thread, one after another.
        ShadowPausedAsyncTask.overrideExecutor(background);
        try {
            // The phone's launcher starts the app's launch intent.
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            // After shutdown the executor accepts no new tasks, so only work submitted during
            // setup is awaited; the result of the 30-second wait is not checked.
            background.shutdown();
            background.awaitTermination(30, TimeUnit.SECONDS);
            // Runs the main-thread messages that the finished background work posted back, such as
            // onPostExecute callbacks.
            shadowOf(Looper.getMainLooper()).idle();

            ToggleButton toggle = activity.findViewById(R.id.startfloating);
            Fragment ad = activity.getSupportFragmentManager().findFragmentById(R.id.adsfragment);
            System.out.println("== " + app.getString(R.string.app_name) + ": main screen");
            System.out.println("floating widget toggle: " + (toggle.isChecked() ? "on" : "off"));
            System.out.println("ad area: " + (ad == null ? "empty" : ad.getClass().getSimpleName()));
            ListView list = activity.findViewById(R.id.mainlistview);
            // Each row is inflated by getView with a null convertView, so rows are read without
            // being on screen.
            for (int position = 0; position < list.getAdapter().getCount(); position++) {
                View row = list.getAdapter().getView(position, null, list);
                // A row counts as starred only when its favourite view's background was created
                // from android.R.drawable.star_on; any other drawable prints [ ].
                boolean star = shadowOf(row.findViewById(R.id.favourite).getBackground())
                        .getCreatedFromResId() == android.R.drawable.star_on;
                System.out.println((star ? "[*] " : "[ ] ") + ((TextView) row.findViewById(R.id.bigtext)).getText());
            }
        } finally {
            server.stop(0);
        }
    }
}
