/*
 * Single-method callback interface that hands a View to its implementer.
 */
package com.branebex.callBacks;

import android.view.View;

public interface MainAdapterCallBack {
    public void callBack(View view);
}
