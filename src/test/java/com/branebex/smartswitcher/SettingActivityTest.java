/*
 * Robolectric test for the settings screen: it checks the labels of the two checkbox rows and that
 * clicking a row's checkbox writes that row's preference, which a new SettingActivity shows again
 * as checked or unchecked.
 */
package com.branebex.smartswitcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.branebex.Util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Both rows are laid out, so the child index equals the row position.
     */
    private static View row(SettingActivity activity, int position) {
        return ((ListView) activity.findViewById(R.id.settingslistview)).getChildAt(position);
    }

    @Test
    public void eachCheckboxIsStoredAndShownOnTheNextVisit() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // Row 0 is auto paste and row 1 is autocomplete, so each row maps to its own preference.
        assertEquals("Auto paste", ((TextView) row(activity, 0).findViewById(R.id.textViewsettingitem)).getText());
        assertEquals("Autocomplete", ((TextView) row(activity, 1).findViewById(R.id.textViewsettingitem)).getText());

        ((CheckBox) row(activity, 1).findViewById(R.id.checkBox1)).performClick();
        // This preferences object reads the same store the activity writes, so it stays valid for
        // the later checks at the end of the test.
        AppPreferences prefs = new AppPreferences(activity);
        assertTrue(prefs.getAutocompleteBoolean());
        // Clicking row 1 sets only autocomplete; auto paste keeps its default of false.
        assertFalse(prefs.getAutoPasteBoolean());

        // A fresh activity reads the stored values back into its checkboxes.
        SettingActivity again = Robolectric.setupActivity(SettingActivity.class);
        assertTrue(((CheckBox) row(again, 1).findViewById(R.id.checkBox1)).isChecked());
        assertFalse(((CheckBox) row(again, 0).findViewById(R.id.checkBox1)).isChecked());

        ((CheckBox) row(again, 0).findViewById(R.id.checkBox1)).performClick();
        ((CheckBox) row(again, 1).findViewById(R.id.checkBox1)).performClick();
        // Each click flips one value: auto paste goes from false to true, and autocomplete from
        // true to false.
        assertTrue(prefs.getAutoPasteBoolean());
        assertFalse(prefs.getAutocompleteBoolean());
    }
}
