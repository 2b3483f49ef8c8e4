/*
 * Holds string names used across the app: SharedPreferences file and key names read by
 * AppPreferences, mode and language labels, intent action strings and one notification id.
 */
package com.branebex.Util;

public class Constants {
	public static final String NAVIGATION_MODE = "MODE";
	
	public static final String SAVED_TRANSLATION="SAVED_TRANSLATION_CONVERSION"; 

	public static final String PRIMARY_LANGUAGE = "PRIMARY_LANGUAGE";
	public static final String SECONDRY_LANGUAGE = "SECONDRY_LANGUAGE";


	
	public static final String SEARCH = "Search";
	public static final String TRANSLATE = "Translate";
	

	
	public static final String SAVEDVERSION_TIMESTAMP="SAVEDVERSION_TIMESTAMP";
	public static final String LASTVERSION_TIMESTAMP="LASTVERSION_TIMESTAMP";
	
	/**
	 * AppPreferences uses SAVEDADSSTATUS_TIMESTAMP as the file name and LASTADSSTATUS_TIMESTAMP as
	 * the key inside it.
	 */
	public static final String SAVEDADSSTATUS_TIMESTAMP="SAVEDADSSTATUS_TIMESTAMP";
	public static final String LASTADSSTATUS_TIMESTAMP="LASTADSSTATUS_TIMESTAMP";
	
	/**
	 * This and the three flags below each serve as both file name and key in AppPreferences.
	 */
	public static final String SAVEDADSSTATUS_BOOLEAN="SAVEDADSSTATUS_BOOLEAN";
	
	public static final String SERVICE_BOOLEAN="SERVICE_BOOLEAN";
	public static final String AUTOCOMPLETE_BOOLEAN="AUTOCOMPLETE_BOOLEAN";
	public static final String AUTOPASTE_BOOLEAN="AUTOPASTE_BOOLEAN";


	
	
	/**
	 * Fields in an interface are implicitly public static final, so these act as constants.
	 */
	public interface ACTION {
	 public static String MAIN_ACTION = "floatingservice.action.action.main";
	 public static String STARTFOREGROUND_ACTION = "floatingservice.action.startforeground";
	 public static String STOPFOREGROUND_ACTION = "floatingservice.action.stopforeground";
         public static String GO_TO_DIALOG = "floatingservice.dialogasactivity";
	}

	public interface NOTIFICATION_ID {
	 public static int FOREGROUND_SERVICE = 101;
	}
	
	
}
