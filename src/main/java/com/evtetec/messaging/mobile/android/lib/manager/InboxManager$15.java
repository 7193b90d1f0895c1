package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.service.Task;

/**
 * Task that asks the inbox service whether any unread messages exist.
 */
public class InboxManager$15 extends Task<Boolean> {
    public InboxManager manager;

    @Override
    public Boolean compute() {
        return manager.inboxService.hasUnread();
    }

    protected InboxManager$15() {
        super(null);
    }
}
