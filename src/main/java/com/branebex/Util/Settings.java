package com.branebex.Util;

/**
 * Advertisment Toggle Settings.Advertisements on by default
 */
public class Settings {
    /**
     * Overwritten by MainActivity with the ad status the server returns.
     */
    public static boolean isAdsEnabled=true;
    public static boolean manualDisable=false;
}
