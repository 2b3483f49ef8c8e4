/*
 * Fetches search suggestions for a query over HTTP and returns them as a list of strings. The
 * query is stripped of most characters and turned into a URL by FormatURLUtils.googleSuggest. The
 * URL is fetched synchronously, and the body is parsed as a JSON array whose second element holds
 * the suggestions.
 */
package com.branebex.ServerRequests;

import android.content.Context;

import com.branebex.Models.DBHelper;
import com.branebex.Util.FormatURLUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class SuggestionResult {
	public Context context;

	public SuggestionResult(Context ctx) {
		context = ctx;
	}

	public List<String> getGoogleSuggestions(String qurey) {
		List<String> suggested = new ArrayList<String>();
		try {
			StringBuilder builder = new StringBuilder();

			// Keeps only ASCII letters, digits, parentheses and square brackets, so spaces are
			// removed too: "C++ (lang)!" becomes "C(lang)".
			String urlQuery = qurey.replaceAll("[^A-Za-z0-9()\\[\\]]", "");
			HttpClient client = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(
					FormatURLUtils.googleSuggest(urlQuery));
			HttpResponse response = client.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			// Any status other than 200 returns the empty list.
			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(content));
				String line;
				// Opens (and creates if needed) the local database
				new DBHelper(context);
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				reader.close();
				JSONArray jsonarray;
				// A malformed body, or a missing element at index 1, is swallowed here, leaving
				// whatever suggestions were added before the failure.
				try {

					jsonarray = new JSONArray(builder.toString());
					JSONArray jsonarray1 = jsonarray.getJSONArray(1);

					for (int index = 0; index < jsonarray1.length(); index++) {
						String object = jsonarray1.getString(index);
						suggested.add(object);
					}
				} catch (Exception e) {

				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return suggested;

	}
}
