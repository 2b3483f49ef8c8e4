/*
 * Settings screen that fills a ListView through SettingsArrayAdapter and adds the ads fragment
 * when the stored ads status is true.
 */
package com.branebex.smartswitcher;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.ListView;

import com.branebex.Adapters.SettingsArrayAdapter;
import com.branebex.Fragments.AdsFragment;
import com.branebex.Util.AppPreferences;

public class SettingActivity extends FragmentActivity {
    ListView listView;
    AppPreferences prefs;
    AdsFragment adsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settingslayout);


        // adapter and nothing are fields declared at the bottom of the class; nothing is a
        // two-slot array of nulls, already initialized when the activity is constructed, before
        // onCreate runs.
        adapter = new SettingsArrayAdapter(this, R.layout.settingadapter, nothing);
        listView = (ListView) findViewById(R.id.settingslistview);
        listView.setAdapter(adapter);

        prefs=new AppPreferences(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        adsFragment = new AdsFragment();

        // Reads the ads status last saved by MainActivity, not a fresh server reply.
        if (prefs.getLatestAdsStatus()) {
            fragmentTransaction.replace(R.id.adsfragment, adsFragment);
            fragmentTransaction.commit();
        }

    }
    @Override
    protected void onDestroy() {
            super.onDestroy();
    }

    /**
     * Assigned in onCreate; it is the same adapter the ListView uses.
     */
    SettingsArrayAdapter adapter;
    String[] nothing=new String[2];
}
