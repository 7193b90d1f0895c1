/*
 * Declares the Retrofit HTTP calls for a guest's delivery profiles, with the guest's externalId
 * and, where needed, the profileId filled into the URL path. Create, update, enable and disable
 * all send the caller's value as the If-Match header. Create sends a DeliveryProfileImpl as the
 * request body, while update and location update send a prebuilt JsonObject. Each method returns a
 * Call that does nothing until it is executed or enqueued.
 */
package com.evtetec.messaging.mobile.android.lib.webService.profile;

import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfileImpl;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ProfileWebService
{
    /**
     * Adds a profile to the guest.
     */
    @POST("guests/{externalId}/profiles")
    Call<Void> createProfile(@Path("externalId") String externalId, @Header("If-Match") String ifMatch, @Body DeliveryProfileImpl profile);

    /**
     * Disables the specified profile.
     */
    @POST("guests/{externalId}/profiles/{profileId}/disable")
    Call<JsonObject> disableProfile(@Path("externalId") String externalId, @Path("profileId") String profileId, @Header("If-Match") String ifMatch);

    /**
     * Updates a profile.
     */
    @POST("guests/{externalId}/profiles/{profileId}")
    Call<Void> updateProfile(@Path("externalId") String externalId, @Path("profileId") String profileId, @Header("If-Match") String ifMatch, @Body JsonObject payload);

    /**
     * Enables the specified profile.
     */
    @POST("guests/{externalId}/profiles/{profileId}/enable")
    Call<Void> enableProfile(@Path("externalId") String externalId, @Path("profileId") String profileId, @Header("If-Match") String ifMatch);

    /**
     * Unlike the other calls, this one uses PUT, sends no If-Match header and reads the response
     * body as a JsonObject.
     */
    @PUT("guests/{externalId}/profiles/{profileId}/location")
    Call<JsonObject> updateLocation(@Path("externalId") String externalId, @Path("profileId") String profileId, @Body JsonObject payload);
}
