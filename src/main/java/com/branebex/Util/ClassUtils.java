/*
 * Two static checks over ActivityManager listings: whether a service class is running, and whether
 * any task has a given activity class as its base.
 */
package com.branebex.Util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ClassUtils {

	public static boolean isMyServiceRunning(Class<?> serviceClass, Context cx) {
		ActivityManager manager = (ActivityManager) cx
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			// Requires an exact match on the fully qualified class name; passing Integer.MAX_VALUE
			// means the list is not capped.
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	public static boolean isActivityRunning(Context ctx, Class activityClass) {
		ActivityManager activityManager = (ActivityManager) ctx
				.getApplicationContext().getSystemService(
						Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> tasks = activityManager
				.getRunningTasks(Integer.MAX_VALUE);

		for (ActivityManager.RunningTaskInfo task : tasks) {
			// Only each task's root activity is compared, case-insensitively, so an activity
			// running above another root is not found.
			if (activityClass.getCanonicalName().equalsIgnoreCase(
					task.baseActivity.getClassName())) {
				return true;
			}
		}

		return false;
	}
}
