/*
 * Serializable holder for a single public int mode, with a fixed serial version UID.
 */
package com.branebex.classextras;

import java.io.Serializable;

public class ServiceToDialogActivity implements Serializable {
    public int mode;
    private static final long serialVersionUID = -7060210544600464481L;
}
