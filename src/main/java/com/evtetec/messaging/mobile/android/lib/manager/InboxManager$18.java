package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxSummary;
import com.evtetec.messaging.mobile.android.lib.service.Task;

/**
 * Task that returns the inbox service's summary for domainId.
 */
public class InboxManager$18 extends Task<InboxSummary> {
    public InboxManager manager;

    public String domainId;

    @Override
    public InboxSummary compute() {
        return manager.inboxService.getSummary(domainId);
    }

    protected InboxManager$18() {
        super(null);
    }
}
