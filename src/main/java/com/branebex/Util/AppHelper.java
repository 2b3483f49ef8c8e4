package com.branebex.Util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.branebex.Models.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the installed apps from the PackageManager.
 */
public class AppHelper {

	/**
	 * Every installed app that has a launch intent, in the PackageManager's order.
	 */
	public static List<AppInfo> getApps(Context context) {
		PackageManager pm = context.getPackageManager();
		List<AppInfo> apps = new ArrayList<AppInfo>();
		for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
			if (pm.getLaunchIntentForPackage(packageInfo.packageName) != null) {
				apps.add(toAppInfo(pm, packageInfo));
			}
		}
		return apps;
	}

	/**
	 * Returns null when no app with that package name is installed.
	 */
	public static AppInfo getAppNameByPackage(Context context, String pname) {
		PackageManager pm = context.getPackageManager();
		try {
			return toAppInfo(pm, pm.getPackageInfo(pname, 0));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private static AppInfo toAppInfo(PackageManager pm, PackageInfo packageInfo) {
		AppInfo appInfo = new AppInfo();
		appInfo.appname = packageInfo.applicationInfo.loadLabel(pm).toString();
		appInfo.pname = packageInfo.packageName;
		appInfo.versionName = packageInfo.versionName;
		appInfo.versionCode = packageInfo.versionCode;
		appInfo.icon = packageInfo.applicationInfo.loadIcon(pm);
		appInfo.firstInstallTime = packageInfo.firstInstallTime;
		return appInfo;
	}
}
