/*
 * Robolectric tests for the main screen: the setup registers three installed apps, then the tests
 * check the order of the app list and that tapping a row toggles its favourite star and the
 * matching database row. The helpers read a row's label, the resource id its star background was
 * built from, and the stored favourites.
 */
package com.branebex.smartswitcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.branebex.Models.FavouriteApps;
import com.branebex.ormlite.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void installApps() {
        // AsyncTasks run inline on the calling thread, so the list has finished loading by the
        // time setupActivity returns and the tests need not idle any looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The three long values differ and rank Notes above Mail above Camera, which is the row
        // order the first test expects.
        InstalledApps.install("com.example.mail", "Mail", 1500000000000L);
        InstalledApps.install("com.example.notes", "Notes", 1600000000000L);
        InstalledApps.install("com.example.camera", "Camera", 1400000000000L);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.bigtext)).getText().toString();
    }

    private static int star(View row) {
        // getCreatedFromResId gives the drawable resource the background was inflated from, so it
        // can be compared with star_on or star_off.
        return shadowOf(row.findViewById(R.id.favourite).getBackground()).getCreatedFromResId();
    }

    private static List<FavouriteApps> stored(MainActivity activity) throws Exception {
        // A new helper queries the table each time, so every call sees what the activity has
        // written so far.
        return new DatabaseHelper(activity).getFavouritesDataDao().queryForAll();
    }

    @Test
    public void listsTheLaunchableAppsNewestInstallFirst() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The "Please Wait..." dialog has already been dismissed because the loading task ran
        // inline.
        assertEquals("Please Wait...", shadowOf((AlertDialog) dialog).getTitle());
        assertFalse(dialog.isShowing());

        ListView list = activity.findViewById(R.id.mainlistview);
        // Four rows: the three installed apps plus this app itself, which comes last.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Notes", name(list.getChildAt(0)));
        assertEquals("Mail", name(list.getChildAt(1)));
        assertEquals("Camera", name(list.getChildAt(2)));
        assertEquals("Smart Switcher", name(list.getChildAt(3)));
        assertEquals(android.R.drawable.star_off, star(list.getChildAt(0)));
        assertNotNull(list.getChildAt(0).findViewById(R.id.app_icon).getBackground());
    }

    @Test
    public void tappingARowTogglesItsStarAndTheStoredFavourite() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.mainlistview);

        // Position 1 is Mail, given the order checked in the first test.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(android.R.drawable.star_on, star(list.getChildAt(1)));
        assertEquals(1, stored(activity).size());
        assertEquals("com.example.mail", stored(activity).get(0).pname);

        // A second activity reads the stored favourite, so Mail's star is on again while Notes at
        // position 0 stays off.
        MainActivity reopened = Robolectric.setupActivity(MainActivity.class);
        ListView reopenedList = reopened.findViewById(R.id.mainlistview);
        assertEquals(android.R.drawable.star_on, star(reopenedList.getChildAt(1)));
        assertEquals(android.R.drawable.star_off, star(reopenedList.getChildAt(0)));

        // A second tap on the same row removes the favourite, and the stored table becomes empty.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(android.R.drawable.star_off, star(list.getChildAt(1)));
        assertTrue(stored(activity).isEmpty());
    }
}
