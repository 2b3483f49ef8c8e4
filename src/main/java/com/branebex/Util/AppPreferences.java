/*
 * Reads and writes small app settings through SharedPreferences: an ad-status timestamp, an
 * ad-status flag and three feature flags. Each getter and setter looks up its own preferences file
 * by a Constants name, so the sharedpreferences field is only scratch and no call order is needed.
 * Setters write with commit, which stores synchronously, and getters fall back to 0 or false when
 * nothing was saved.
 */
package com.branebex.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

	Context ctx;
	SharedPreferences sharedpreferences;

	public AppPreferences(Context context) {
		ctx = context;
	}

	/**
	 * The timestamp lives in the file SAVEDADSSTATUS_TIMESTAMP under the key
	 * LASTADSSTATUS_TIMESTAMP, so both names must stay in step with the setter.
	 */
	public long getLatestAdsStatusTimeStamp() {
		sharedpreferences = ctx.getSharedPreferences(
				Constants.SAVEDADSSTATUS_TIMESTAMP, Context.MODE_PRIVATE);
		return sharedpreferences.getLong(Constants.LASTADSSTATUS_TIMESTAMP, 0);
	}

	public void setLatestAdsStatusTimeStamp(long timestamp) {
		sharedpreferences = ctx.getSharedPreferences(
				Constants.SAVEDADSSTATUS_TIMESTAMP, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putLong(Constants.LASTADSSTATUS_TIMESTAMP, timestamp);
		editor.commit();
	}

	/**
	 * Each boolean setting uses one Constants string as both file name and key, here
	 * SAVEDADSSTATUS_BOOLEAN.
	 */
	public boolean getLatestAdsStatus() {
		sharedpreferences = ctx.getApplicationContext().getSharedPreferences(
				Constants.SAVEDADSSTATUS_BOOLEAN, Context.MODE_PRIVATE);
		return sharedpreferences.getBoolean(
				Constants.SAVEDADSSTATUS_BOOLEAN, false);
	}

	public void setLatestAdsStatus(boolean enabled) {
		sharedpreferences = ctx.getApplicationContext().getSharedPreferences(
				Constants.SAVEDADSSTATUS_BOOLEAN, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean(Constants.SAVEDADSSTATUS_BOOLEAN, enabled);
		editor.commit();
	}
	
	
	
	public void setServiceBoolean(boolean isServiceRunning) {
		sharedpreferences = ctx.getApplicationContext().getSharedPreferences(
				Constants.SERVICE_BOOLEAN, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean(Constants.SERVICE_BOOLEAN, isServiceRunning);
		editor.commit();
	}
	

	/**
	 * Returns false on first run, before setServiceBoolean has ever stored a value.
	 */
	public boolean getServiceBoolean() {
		sharedpreferences = ctx.getApplicationContext().getSharedPreferences(
				Constants.SERVICE_BOOLEAN, Context.MODE_PRIVATE);
		return sharedpreferences.getBoolean(
				Constants.SERVICE_BOOLEAN, false);
	}
	
	
	

	/**
	 * Autocomplete and auto-paste follow the same pattern. Renaming AUTOCOMPLETE_BOOLEAN or
	 * AUTOPASTE_BOOLEAN leaves earlier saved values behind, and those settings then read back as
	 * false.
	 */
	public void setAutocompleteBoolean(boolean enableAutoComplete) {
		sharedpreferences = ctx.getApplicationContext().getSharedPreferences(
				Constants.AUTOCOMPLETE_BOOLEAN, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean(Constants.AUTOCOMPLETE_BOOLEAN, enableAutoComplete);
		editor.commit();
	}
	

	public boolean getAutocompleteBoolean() {
		sharedpreferences = ctx.getApplicationContext().getSharedPreferences(
				Constants.AUTOCOMPLETE_BOOLEAN, Context.MODE_PRIVATE);
		return sharedpreferences.getBoolean(
				Constants.AUTOCOMPLETE_BOOLEAN, false);
	}
	
	
	
	public void setAutoPasteBoolean(boolean enableAutoPaste) {
		sharedpreferences = ctx.getApplicationContext().getSharedPreferences(
				Constants.AUTOPASTE_BOOLEAN, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean(Constants.AUTOPASTE_BOOLEAN, enableAutoPaste);
		editor.commit();
	}
	

	public boolean getAutoPasteBoolean() {
		sharedpreferences = ctx.getApplicationContext().getSharedPreferences(
				Constants.AUTOPASTE_BOOLEAN, Context.MODE_PRIVATE);
		return sharedpreferences.getBoolean(
				Constants.AUTOPASTE_BOOLEAN, false);
	}
	

}
