package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxPage;
import com.evtetec.messaging.mobile.android.lib.service.Task;

/**
 * Task that fetches a page for domainId, passing page and pageSize unchanged to fetchPage.
 */
public class InboxManager$4 extends Task<InboxPage> {
    public InboxManager manager;

    public String domainId;

    public int page;

    public int pageSize;

    @Override
    public InboxPage compute() {
        return manager.inboxService.fetchPage(domainId, page, pageSize);
    }

    protected InboxManager$4() {
        super(null);
    }
}
