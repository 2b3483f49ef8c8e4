/*
 * Callback whose single method returns a TransparentAcitivty instance.
 */
package com.branebex.callBacks;

import com.branebex.smartswitcher.TransparentAcitivty;

public interface TransparentCallBack {
    public TransparentAcitivty callMe();
}
