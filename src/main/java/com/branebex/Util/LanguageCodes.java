/*
 * Pairs each supported language's display name with its short code in two lists kept in the same
 * order, so one index finds both.
 */
package com.branebex.Util;

import java.util.ArrayList;

public class LanguageCodes {

	
	
	public static final String ARABICWORD = "Arabic";
	public static final String ENGLISHWORD = "English";
	public static final String FRENCHWORD = "French";
	public static final String GERMANWORD = "German";
	public static final String RUSSIANWORD = "Russian";
	public static final String POLISHWORD = "Polish";
	public static final String CZECHWORD = "Czech";
	public static final String TURKISHWORD = "Turkish";
	public static final String ROMANIANWORD = "Romanian";
	public static final String SPANISHWORD = "Spanish";
	public static final String BULGARIANWORD = "Bulgarian";
	public static final String ITALIANWORD = "Italian";
	public static final String SERBIANWORD = "Serbian";
	public static final String UKRAINIANWORD = "Ukrainian";
	

	
	
	
	/**
	 * Index i here matches index i in LANGUAGEWORDS: index 4 is "ru" and "Russian". Adding or
	 * moving an entry in one list needs the same change in the other.
	 */
	public static final ArrayList<String> LANGUAGECODES = new ArrayList<String>() {
		{
			// The code constants are declared further down, but as compile-time constant strings
			// they are inlined, so the list holds real values rather than null. Making them
			// non-constant would break that.
			add(ARABIC);
			add(ENGLISH);
			add(FRENCH);
			add(GERMAN);
			add(RUSSIAN);
			add(POLISH);  
			add(CZECH);
			add(TURKISH);
			add(ROMANIAN); 
			add(SPANISH); 
			add(BULGARIAN);
			add(ITALIAN); 
			add(SERBIAN); 
			add(UKRAINIAN); 
		}
	};

	
	
	/**
	 * Both lists are anonymous ArrayList subclasses filled in an instance initializer; the
	 * references are final, but the contents can still be changed.
	 */
	public static final ArrayList<String> LANGUAGEWORDS = new ArrayList<String>() {
		{
			add(ARABICWORD);
			add(ENGLISHWORD);
			add(FRENCHWORD);
			add(GERMANWORD);
			add(RUSSIANWORD);
			add(POLISHWORD);  
			add(CZECHWORD);
			add(TURKISHWORD);
			add(ROMANIANWORD);
			add(SPANISHWORD);
			add(BULGARIANWORD);
			add(ITALIANWORD);
			add(SERBIANWORD);
			add(UKRAINIANWORD);
			 
		}
	};
	
	
	
	
	
	public static final String ARABIC = "ar";
	public static final String ENGLISH = "en";
	public static final String FRENCH = "fr";
	public static final String GERMAN = "de";
	public static final String RUSSIAN = "ru";
	public static final String POLISH = "pl";
	public static final String CZECH = "cs";
	public static final String TURKISH = "tr";
	public static final String ROMANIAN = "ro";
	public static final String SPANISH = "es";
	public static final String BULGARIAN = "bg";
	public static final String ITALIAN = "it";
	public static final String SERBIAN = "sr";
	public static final String UKRAINIAN = "uk";


}
