/*
 * Three hooks for a background task: before the work, the work itself, and the result.
 */
package com.branebex.callBacks;

public interface AsyncTaskCallBack {
       void preResult();
       void onResult(Object[] object);
       Object[] doInBackGround(Object[] objects);
}
