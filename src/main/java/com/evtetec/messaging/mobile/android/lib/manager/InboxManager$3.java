package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxPage;
import com.evtetec.messaging.mobile.android.lib.service.Task;

/**
 * Task that fetches a page through getDomainPage, passing page and pageSize unchanged.
 */
public class InboxManager$3 extends Task<InboxPage> {
    public InboxManager manager;

    public int page;

    public int pageSize;

    @Override
    public InboxPage compute() {
        return manager.inboxService.fetchPage(page, pageSize);
    }

    protected InboxManager$3() {
        super(null);
    }
}
