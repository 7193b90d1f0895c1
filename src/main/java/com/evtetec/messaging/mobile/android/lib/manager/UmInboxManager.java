/*
 * Declares inbox operations on messages: fetching a page from an offset, fetching one message,
 * deleting, and marking read or unread. Most operations come in two forms, one without a domain
 * and one taking a domain id, and the bulk forms accept any Iterable of message ids. Results
 * arrive through a Callback, with Void where nothing is returned.
 */
package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxMessage;
import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxPage;

public interface UmInboxManager {

    void getInboxPage(int offset, Callback<InboxPage> callback);

    void deleteMessages(Iterable<String> messageIds, Callback<Void> callback);

    void setMessagesRead(Iterable<String> messagesIds, boolean read, Callback<Void> callback);

    void getInboxPageByDomain(String domainId, int offset, Callback<InboxPage> callback);

    void deleteMessage(String messageId, Callback<Void> callback);

    void deleteMessagesInDomain(String domain, Iterable<String> messageIds, Callback<Void> callback);

    void setMessagesReadInDomain(String domainId, Iterable<String> messageIds, boolean read, Callback<Void> callback);

    void deleteMessageInDomain(String domain, String messageId, Callback<Void> callback);

    void setMessageReadInDomain(String domainId, String messageId, boolean read, Callback<Void> callback);

    void setMessageRead(String messageId, boolean read, Callback<Void> callback);

    void getMessage(String messageId, Callback<InboxMessage> callback);

    void getMessageInDomain(String domainId, String messageId, Callback<InboxMessage> callback);
}
