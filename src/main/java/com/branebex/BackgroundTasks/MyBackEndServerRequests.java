/*
 * Asks the back end for version timestamps newer than the one stored, then saves the largest
 * returned value as the new stored timestamp. doInBackground returns null when there is no
 * network. Otherwise it reads the stored value, defaulting to 0, and passes it to getLastVersion.
 * onPostExecute skips saving when the result is null or empty.
 */
package com.branebex.BackgroundTasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.branebex.ServerRequests.MagicToolBackEnd;
import com.branebex.Util.Constants;
import com.branebex.Util.Internet;

import java.util.ArrayList;
import java.util.Collections;

public class MyBackEndServerRequests extends AsyncTask<String, Void, ArrayList<Long>> {

	public Context context;
	/**
	 * Assigned only in doInBackground after the network check passes, and onPostExecute uses it
	 * only when results arrived, which needs that path.
	 */
	SharedPreferences sharedpreferences;
	long lastTimeStamp;
	

	public MyBackEndServerRequests(Context context) {
		this.context = context;
	}

	@Override
	protected ArrayList<Long> doInBackground(String... data) {

		if (!Internet.isNetworkAvailable(context)) {
			return null;
		}
		MagicToolBackEnd backEnd= new MagicToolBackEnd(context);
		sharedpreferences = context.getSharedPreferences(Constants.SAVEDVERSION_TIMESTAMP, Context.MODE_PRIVATE);
		lastTimeStamp=sharedpreferences.getLong(Constants.LASTVERSION_TIMESTAMP, 0);
		return backEnd.getLastVersion(lastTimeStamp);
	
	}

	private void updateLocalTimeStamp(ArrayList<Long> timeStamps) {
		SharedPreferences.Editor editor= sharedpreferences.edit();
		// Collections.max needs a non-empty list, which onPostExecute checks first. For results
		// 10, 42 and 17 the stored value becomes 42.
		editor.putLong(Constants.LASTVERSION_TIMESTAMP, Collections.max(timeStamps));
		// commit writes synchronously, and this runs on the UI thread.
		editor.commit();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(ArrayList<Long> timeStamps) {
		super.onPostExecute(timeStamps);
		if(timeStamps==null||timeStamps.size()==0){
			return;
		}
		updateLocalTimeStamp(timeStamps);
		if (lastTimeStamp!=0) {
		}

	}

}
