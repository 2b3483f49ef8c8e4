/*
 * Stores favourites through DatabaseHelper's DAO and installs apps with InstalledApps, then opens
 * CachedAppsView. The first test expects the grid to show, in storing order, only favourites that
 * are still installed, and to hide addappsbutton. A tap must start that app's launcher intent and
 * finish. The second expects that with no favourites the button is visible, opens MainActivity and
 * finishes.
 */
package com.branebex.smartswitcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.branebex.Models.AppInfo;
import com.branebex.Models.FavouriteApps;
import com.branebex.ormlite.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CachedAppsViewTest {

    /**
     * Builds an AppInfo holding only the package name and saves it through a new DatabaseHelper on
     * each call.
     */
    private static void storeFavourite(String pname) throws Exception {
        AppInfo app = new AppInfo();
        app.pname = pname;
        Dao<FavouriteApps, Integer> dao = new DatabaseHelper(RuntimeEnvironment.getApplication()).getFavouritesDataDao();
        dao.create(new FavouriteApps(app));
    }

    @Test
    public void showsTheInstalledFavouritesAndLaunchesTheTappedOne() throws Exception {
        InstalledApps.install("com.example.mail", "Mail", 1500000000000L);
        InstalledApps.install("com.example.notes", "Notes", 1600000000000L);
        storeFavourite("com.example.notes");
        // Never installed, so only two of the three stored favourites may be shown.
        storeFavourite("com.example.removed");
        storeFavourite("com.example.mail");

        CachedAppsView grid = Robolectric.setupActivity(CachedAppsView.class);
        GridView cached = grid.findViewById(R.id.cachedlist);
        assertEquals(2, cached.getAdapter().getCount());
        // Notes comes first because it was stored first, although Mail was installed earlier
        // (1500000000000 against 1600000000000) and sorts first by name.
        assertEquals("Notes", ((TextView) cached.getChildAt(0).findViewById(R.id.bigtext_cache)).getText().toString());
        assertEquals("Mail", ((TextView) cached.getChildAt(1).findViewById(R.id.bigtext_cache)).getText().toString());
        assertEquals(View.GONE, grid.findViewById(R.id.addappsbutton).getVisibility());

        // Taps the second cell, position 1 with id 1, which holds Mail.
        cached.performItemClick(cached.getChildAt(1), 1, 1);
        Intent launched = shadowOf(grid).getNextStartedActivity();
        assertEquals("com.example.mail", launched.getComponent().getPackageName());
        assertTrue(launched.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(grid.isFinishing());
    }

    @Test
    public void withNoFavouritesTheAddAppsButtonOpensTheMainScreen() {
        CachedAppsView grid = Robolectric.setupActivity(CachedAppsView.class);
        View button = grid.findViewById(R.id.addappsbutton);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(grid.isFinishing());
    }
}
