/*
 * Carries one flag that tells whether the inbox has unread messages.
 */
package com.evtetec.messaging.mobile.android.lib.model.inbox;

public class InboxSummary {

    public boolean hasUnread;

    public boolean getHasUnread() {
        return hasUnread;
    }
}
