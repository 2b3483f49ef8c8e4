/*
 * Serializable callback with one method for adding or removing a chat head.
 */
package com.branebex.callBacks;

import java.io.Serializable;

public interface ServiceCallBack  extends Serializable {
    public void addRemoveChatHead();
    /**
     * A fixed serial version UID keeps serialized implementers compatible across recompiles.
     */
    static final long serialVersionUID = -7060210544600464481L;
}
