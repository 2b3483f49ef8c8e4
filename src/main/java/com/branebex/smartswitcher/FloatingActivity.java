/*
 * Screen for switching FloatingService on and off, with a fixed description and an optional ads
 * fragment. A click on the toggle checks through ClassUtils whether the service is running right
 * now. It then starts the service with the foreground action or stops it, records the new state in
 * AppPreferences, and sets the toggle to match. The toggle's starting state comes from the same
 * running check, so it reflects the live service rather than the stored preference.
 */
package com.branebex.smartswitcher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.branebex.Fragments.AdsFragment;
import com.branebex.Util.AppPreferences;
import com.branebex.Util.ClassUtils;
import com.branebex.Util.Constants;
import com.branebex.smartswitcher.Services.FloatingService;

public class FloatingActivity extends FragmentActivity {
    ToggleButton serviceSwitch;
    TextView detailsText;

    AppPreferences prefs;
    Button tutorialButton;
    AdsFragment adsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.serviceslayout);
        prefs=new AppPreferences(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        adsFragment = new AdsFragment();

        // The fragment is added only when the last stored ads status is true; MainActivity writes
        // that status after the server replies.
        if (prefs.getLatestAdsStatus()) {
            fragmentTransaction.replace(R.id.adsfragment, adsFragment);
            fragmentTransaction.commit();
        }

        tutorialButton=(Button) findViewById(R.id.tutorialbutton);

        serviceSwitch = (ToggleButton) findViewById(R.id.toggleservice);

        detailsText = (TextView) findViewById(R.id.servicedetails);
        detailsText.setText("Use the floating widget similar to the famous chat head to search and translate");
        serviceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FloatingActivity.this, FloatingService.class);
                i.setAction(Constants.ACTION.STARTFOREGROUND_ACTION);
                // The decision uses the live service state, not the toggle's own checked state,
                // which ToggleButton has already flipped by the time onClick runs; setChecked then
                // overrides it.
                boolean isRunning = ClassUtils.isMyServiceRunning(FloatingService.class, FloatingActivity.this);
                if (!isRunning) {
                    startService(i);
                    prefs.setServiceBoolean(true);
                    serviceSwitch.setChecked(true);
                } else {
                    stopService(i);
                    prefs.setServiceBoolean(false);
                    serviceSwitch.setChecked(false);
                }
            }
        });

        tutorialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

       // Syncs the toggle with the real service state each time the screen is created.
       serviceSwitch.setChecked(ClassUtils.isMyServiceRunning(FloatingService.class, this));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
