/*
 * Builds web search, translate and suggestion URLs by appending an encoded query to a fixed prefix
 * for each service.
 */
package com.branebex.Util;

import android.net.Uri;

/**
 * URLs are built by concatenation; the query is percent-encoded, except that spaces become + (_ for
 * Wikipedia).
 */
public class FormatURLUtils {

	public static String google(String qurey) {
		// Uri.encode with " " as the allowed set leaves spaces raw so that replace can swap them:
		// "cats & dogs" gives "cats+%26+dogs".
		qurey = Uri.encode(qurey, " ").replace(" ", "+");
		// The query sits after #, in the fragment, which the browser keeps rather than sending to
		// the server.
		String finalURL = "https://www.google.com/#q=" + qurey;
		return finalURL;
	}

	public static String googleSuggest(String qurey) {
		qurey = Uri.encode(qurey, " ").replace(" ", "+");
		// The client and hl parameters are fixed. SuggestionResult parses the reply as a JSON
		// array and reads its second element.
		String finalURL = "http://suggestqueries.google.com/complete/search?q="
				+ qurey + "&client=firefox&hl=fr";
		return finalURL;
	}

	public static String googleTranslate(String qurey, String primaryLang,
			String secondryLang) {
		qurey = Uri.encode(qurey, " ").replace(" ", "+");
		// The language codes are inserted unencoded, so they must already be URL-safe, such as
		// LanguageCodes values like "en".
		String finalURL = "https://translate.google.com/#" + primaryLang + "/"
				+ secondryLang + "/" + qurey;
		return finalURL;
	}

	public static String bing(String qurey) {
		qurey = Uri.encode(qurey, " ").replace(" ", "+");
		String finalURL = "http://www.bing.com/search?q=" + qurey;
		return finalURL;
	}

	public static String yahoo(String qurey) {
		qurey = Uri.encode(qurey, " ").replace(" ", "+");
		String finalURL = "http://search.yahoo.com/search?p=" + qurey;
		return finalURL;
	}

	public static String ask(String qurey) {
		qurey = Uri.encode(qurey, " ").replace(" ", "+");
		String finalURL = "http://www.ask.com/web?q=" + qurey;
		return finalURL;
	}

	public static String aol(String qurey) {
		qurey = Uri.encode(qurey, " ").replace(" ", "+");
		String finalURL = "http://search.aol.com/aol/search?q=" + qurey;
		return finalURL;
	}

	public static String wikipedia(String qurey) {
		// "New York" becomes "New_York" as a page title.
		qurey = Uri.encode(qurey, " ").replace(" ", "_");
		String finalURL = "http://en.wikipedia.org/wiki/" + qurey;
		return finalURL;
	}

	public static String youTube(String qurey) {
		qurey = Uri.encode(qurey, " ").replace(" ", "+");
		String finalURL = "https://www.youtube.com/results?search_query="
				+ qurey;
		return finalURL;
	}

}
