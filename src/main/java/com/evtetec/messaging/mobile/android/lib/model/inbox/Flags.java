/*
 * Mutable holder for one enabled flag, used by InboxMessageHeader as its read state.
 */
package com.evtetec.messaging.mobile.android.lib.model.inbox;

public class Flags {

    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
