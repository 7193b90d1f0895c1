package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxSummary;
import com.evtetec.messaging.mobile.android.lib.service.Task;

/**
 * Task that returns the inbox service's current summary, with no domain given.
 */
public class InboxManager$17 extends Task<InboxSummary> {
    public InboxManager manager;

    @Override
    public InboxSummary compute() {
        return manager.inboxService.getCurrentSummary();
    }

    protected InboxManager$17() {
        super(null);
    }
}
