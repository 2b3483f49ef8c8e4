/*
 * Runs the work an AsyncTaskCallBack supplies: preResult on the UI thread before starting,
 * doInBackGround on a worker thread with the execute arguments, and onResult on the UI thread with
 * the array it returned.
 */
package com.branebex.BackgroundTasks;

import android.os.AsyncTask;

import com.branebex.callBacks.AsyncTaskCallBack;

public class GenericAsyncTask extends AsyncTask<Object, Void, Object[]>{

	public AsyncTaskCallBack callback;

	public GenericAsyncTask(AsyncTaskCallBack callback) {
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		callback.preResult();
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object[] result) {
		callback.onResult(result);
		super.onPostExecute(result);
	}

	@Override
	protected Object[] doInBackground(Object... params) {
		return callback.doInBackGround(params);
	}

}
