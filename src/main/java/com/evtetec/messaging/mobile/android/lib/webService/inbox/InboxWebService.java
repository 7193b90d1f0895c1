package com.evtetec.messaging.mobile.android.lib.webService.inbox;

import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxMessage;
import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxPage;
import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxSummary;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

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
	@GET("guests/{externalId}/inboxes/{inboxId}/")
	Call<InboxSummary> getInboxSummary (@Path("externalId") final String externalId, @Path("inboxId") final String inboxId);

	/**
	 * Paging is controlled by offset and limit, which are sent as query parameters.
	 */
	@GET("guests/{externalId}/inboxes/{inboxId}/messages/")
	Call<InboxPage> getInboxPage (
		@Path("externalId") final String externalId,
		@Path("inboxId") final String inboxId,
		@Query("offset") final int offset,
		@Query("limit") final int limit);

	/* . Message . */

	/**
	 * Gets the required message
	 * @param messageId - The id for the required message
	 * @param inboxId - The id for the required inbox
	 * @return <b>InboxMessage</b>
	 */
	@GET("guests/{externalId}/inboxes/{inboxId}/messages/{messageId}")
	Call<InboxMessage> getInboxMessage (
		@Path("externalId") final String externalId,
		@Path("messageId") final String messageId,
		@Path("inboxId") final String inboxId);

	/**
	 * This path alone starts with a slash, so it resolves from the host root rather than under the
	 * base URL's path.
	 */
	@DELETE("/guests/{externalId}/inboxes/{inboxId}/messages/{messageId}")
	Call<Object> deleteMessage (@Path("externalId") final String externalId,
	                           @Path("messageId") final String messageId,
	                           @Path("inboxId") final String inboxId);

	/**
	 * Marks the required message as read
	 * @param messageId - The id for the required message
	 * @param inboxId - The id for the required inbox
	 * @return <b>string</b>
	 */
	@POST("guests/{externalId}/inboxes/{inboxId}/messages/{messageId}/read")
	Call<String> markMessageRead (
		@Path("externalId") final String externalId,
		@Path("messageId") final String messageId,
		@Path("inboxId") final String inboxId);

	/**
	 * Marks the required message as unread
	 * @param messageId - The id for the required message
	 * @param inboxId - The id for the required inbox
	 */
	@POST("guests/{externalId}/inboxes/{inboxId}/messages/{messageId}/unread")
	Call<Void> markMessageUnread (
		@Path("externalId") final String externalId,
		@Path("messageId") final String messageId,
		@Path("inboxId") final String inboxId);


}
