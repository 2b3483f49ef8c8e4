/*
 * Plain data holder describing one installed app; the string fields start empty and the version
 * code starts at zero.
 */
package com.branebex.Models;

import android.graphics.drawable.Drawable;

public class AppInfo {
	public String appname = "";
	public String pname = "";
	public String versionName = "";
	public int versionCode = 0;
	public Drawable icon;
	
	public long firstInstallTime;
}
