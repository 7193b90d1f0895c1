package com.evtetec.messaging.mobile.android.lib.webService.inbox;

import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxMessage;
import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxPage;
import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxSummary;

import l.b_2;
import l.c.f_2;
import l.c.m_2;
import l.c.q;
import l.c.r;

/**
 * Every path is scoped to one guest by externalId.
 */
public interface InboxWebService {

	/* . Inbox . */

	/**
	 * Gets a summary for the required inbox
	 * @param inboxId - The id for the required inbox
	 * @return <b>InboxSummary</b>
	 */
	@f_2("guests/{externalId}/inboxes/{inboxId}/")
	b_2<InboxSummary> getInboxSummary (@q("externalId") final String externalId, @q("inboxId") final String inboxId);

	/**
	 * Paging is controlled by offset and limit, which are sent as query parameters.
	 */
	@f_2("guests/{externalId}/inboxes/{inboxId}/messages/")
	b_2<InboxPage> getInboxPage (
		@q("externalId") final String externalId,
		@q("inboxId") final String inboxId,
		@r("offset") final int offset,
		@r("limit") final int limit);

	/* . Message . */

	/**
	 * Gets the required message
	 * @param messageId - The id for the required message
	 * @param inboxId - The id for the required inbox
	 * @return <b>InboxMessage</b>
	 */
	@f_2("guests/{externalId}/inboxes/{inboxId}/messages/{messageId}")
	b_2<InboxMessage> getInboxMessage (
		@q("externalId") final String externalId,
		@q("messageId") final String messageId,
		@q("inboxId") final String inboxId);

	/**
	 * This path alone starts with a slash, so it resolves from the host root rather than under the
	 * base URL's path.
	 */
	@l.c.b_2("/guests/{externalId}/inboxes/{inboxId}/messages/{messageId}")
	b_2<Object> deleteMessage (@q("externalId") final String externalId,
	                           @q("messageId") final String messageId,
	                           @q("inboxId") final String inboxId);

	/**
	 * Marks the required message as read
	 * @param messageId - The id for the required message
	 * @param inboxId - The id for the required inbox
	 * @return <b>string</b>
	 */
	@m_2("guests/{externalId}/inboxes/{inboxId}/messages/{messageId}/read")
	b_2<String> markMessageRead (
		@q("externalId") final String externalId,
		@q("messageId") final String messageId,
		@q("inboxId") final String inboxId);

	/**
	 * Marks the required message as unread
	 * @param messageId - The id for the required message
	 * @param inboxId - The id for the required inbox
	 */
	@m_2("guests/{externalId}/inboxes/{inboxId}/messages/{messageId}/unread")
	b_2<Void> markMessageUnread (
		@q("externalId") final String externalId,
		@q("messageId") final String messageId,
		@q("inboxId") final String inboxId);


}
