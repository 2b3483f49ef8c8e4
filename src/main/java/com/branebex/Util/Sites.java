/*
 * Holds string constants that name the web sites the app works with, so callers share one spelling
 * of each key instead of repeating literals.
 */
package com.branebex.Util;

public class Sites {
    public static final String YouTube = "YouTube";
    public static final String GoogleTranslate = "GoogleTranslate";
    public static final String Glosbe = "Globse";

    public static final String Google="Google";
    public static final String Ask="Ask";
    public static final String Yahoo="Yahoo";
    public static final String Bing="Bing";
    public static final String Wikipedia="Wikipedia";
    public static final String Yandex="Yandex";
    public static final String Aol="Aol";
}
