package com.branebex.ServerRequests;

import android.content.Context;

import com.branebex.smartswitcher.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Client of the app's backend, whose address is the backend_url string resource. A failed request
 * gives null.
 */
public class MagicToolBackEnd {
	public Context context;
	String backEndURL;

	public MagicToolBackEnd(Context ctx) {
		context = ctx;
		backEndURL = ctx.getString(R.string.backend_url);
	}

	/**
	 * Whether ads are on, as the backend answers {"ads": true|false}.
	 */
	public Boolean getAdsStatus(long timeStamp) {
		try {
			return new JSONObject(get("ads?timestamp=" + timeStamp)).getBoolean("ads");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The version timestamps newer than timeStamp, as the backend answers them in a JSON array.
	 */
	public ArrayList<Long> getLastVersion(long timeStamp) {
		try {
			JSONArray versions = new JSONArray(get("versions?timestamp=" + timeStamp));
			ArrayList<Long> timeStamps = new ArrayList<Long>();
			for (int index = 0; index < versions.length(); index++) {
				timeStamps.add(versions.getLong(index));
			}
			return timeStamps;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private String get(String path) throws IOException {
		HttpResponse response = new DefaultHttpClient().execute(new HttpGet(backEndURL + path));
		if (response.getStatusLine().getStatusCode() != 200) {
			throw new IOException(response.getStatusLine().toString());
		}
		return EntityUtils.toString(response.getEntity());
	}
}
