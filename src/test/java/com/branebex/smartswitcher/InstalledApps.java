/*
 * Registers a package with a label, version 1.0 and an install time in Robolectric's package
 * manager. It also adds an activity named pname + ".Main" with a MAIN/LAUNCHER filter, so
 * getLaunchIntentForPackage finds it and AppHelper.getApps lists it.
 */
package com.branebex.smartswitcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The host's part: installs a launchable app on the simulated phone.
 */
public class InstalledApps {

    public static void install(String pname, String label, long firstInstallTime) {
        PackageInfo info = new PackageInfo();
        info.packageName = pname;
        info.versionName = "1.0";
        info.firstInstallTime = firstInstallTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pname;
        // loadLabel returns nonLocalizedLabel when it is set, so this becomes the app name that
        // AppHelper reads.
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(info);
        ComponentName main = new ComponentName(pname, pname + ".Main");
        // Added only when absent, so installing the same package twice adds no second activity.
        packageManager.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, filter);
    }
}
