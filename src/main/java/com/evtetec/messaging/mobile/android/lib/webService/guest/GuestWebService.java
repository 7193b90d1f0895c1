/*
 * Retrofit interface for guest records and their profile memberships, with paths resolved against
 * the base URL of the Retrofit instance that creates it. Reads send an etag in If-None-Match, and
 * most writes send one in If-Match, tying each request to a known version of the guest; Retrofit
 * omits a header whose value is null.
 */
package com.evtetec.messaging.mobile.android.lib.webService.guest;

import com.evtetec.messaging.mobile.android.lib.model.guest.Subscription;
import com.evtetec.messaging.mobile.android.lib.model.guest.impl.GuestImpl;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GuestWebService {

	/* . Guest . */

	@GET("guests/{externalId}")
	Call<GuestImpl> getGuest (@Path("externalId") final String guestId, @Header("If-None-Match") final String etag);

	/**
	 * Sends the whole GuestImpl as JSON, while updateGuest takes a JsonObject so that only chosen
	 * fields are sent.
	 */
	@POST("guests")
	Call<Void> createGuest (@Body final GuestImpl guestRequest);

	@POST("guests/{externalId}")
	Call<Void> updateGuest (@Path("externalId") final String externalId, @Header("If-Match") final String etag, @Body final JsonObject guestRequest);

	/**
	 * Carries no etag, so the delete is not tied to a guest version.
	 */
	@DELETE("guests/{externalId}")
	Call<Void> deleteGuest (@Path("externalId") final String externalId);

	/* . Profile . */

	@POST("guests/{externalId}/profiles/{profileId}/memberships?createList=false&forceUpdate=false&returnUpdatedGuest=true")
	Call<Void> updateMemberships (
		@Path("externalId") final String externalId,
		@Path("profileId") final String profileKey,
		@Header("If-Match") final String etag,
		@Body final JsonObject memberships);

	/* . Membership . */

	@POST("guests/{externalId}/profiles/{profileId}/memberships/{listId}/enable")
	Call<Void> enableMembership (
		@Path("externalId") final String externalId,
		@Path("profileId") final String profileKey,
		@Path("listId") final String listId,
		@Header("If-Match") final String etag);

	/**
	 * Unlike updateMemberships, this asks for createList=true.
	 */
	@PUT("guests/{externalId}/profiles/{profileId}/memberships/{listId}?createList=true")
	Call<Void> putMembership (
		@Path("externalId") final String externalId,
		@Path("profileId") final String profileKey,
		@Path("listId") final String listId,
		@Header("If-Match") final String etag,
		@Body final Subscription membership);

	@POST("guests/{externalId}/profiles/{profileId}/memberships/{listId}/disable")
	Call<Void> disableMembership (
		@Path("externalId") final String externalId,
		@Path("profileId") final String profileKey,
		@Path("listId") final String listId,
		@Header("If-Match") final String etag);

	/**
	 * The last path segment is a membership id, whereas enable, put and disable take a list id.
	 */
	@DELETE("guests/{externalId}/profiles/{profileId}/memberships/{membershipId}")
	Call<Void> deleteMembership (
		@Path("externalId") final String externalId,
		@Path("profileId") final String profileKey,
		@Path("membershipId") final String membershipId,
		@Header("If-Match") final String etag);

}
