package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.service.Task;

/**
 * Task that asks whether domainId has unread messages, through hasUnreadFor.
 */
public class InboxManager$16 extends Task<Boolean> {
    public InboxManager manager;

    public String domainId;

    @Override
    public Boolean compute() {
        return manager.inboxService.hasUnread(domainId);
    }

    protected InboxManager$16() {
        super(null);
    }
}
