/*
 * One page of inbox message headers behind the Paginable interface. The more flag tells callers
 * whether another page can be asked for, and messages stays null unless it is set.
 */
package com.evtetec.messaging.mobile.android.lib.model.inbox;

import com.evtetec.messaging.mobile.android.lib.model.Paginable;

import java.util.List;

public class InboxPage implements Paginable<InboxMessageHeader> {

    public boolean more;
    public List<InboxMessageHeader> messages;

    @Override
    public boolean hasMore() {
        return more;
    }

    @Override
    public List<InboxMessageHeader> getItems() {
        return messages;
    }
}
