/*
 * Sends delivery-profile changes for the session guest and keeps the local copy and the version
 * token in step. Create, update and enable/disable requests carry SessionHolder's token. After
 * checkNotOutdated has checked the Response, the ETag header, when present, replaces that token so
 * the next request sends the latest one. The change is then applied to the in-memory guest or
 * profile. patchProfile instead sends a JSON patch with the session id only and leaves the local
 * profile as it is.
 */
package com.evtetec.messaging.mobile.android.lib.service;

import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfileImpl;
import com.evtetec.messaging.mobile.android.lib.model.guest.ProfileOptions;
import com.evtetec.messaging.mobile.android.lib.model.guest.impl.GuestImpl;
import com.evtetec.messaging.mobile.android.lib.util.OutdatedGuestException;
import com.evtetec.messaging.mobile.android.lib.util.ResponseUtils;
import com.evtetec.messaging.mobile.android.lib.webService.WebServiceFactory;
import com.evtetec.messaging.mobile.android.lib.webService.profile.ProfileWebService;
import com.evtetec.messaging.mobile.android.lib.webService.session.SessionHolder;

import com.google.gson.JsonObject;

import java.io.IOException;

import retrofit2.Response;

public class ProfileService {

    public WebServiceFactory webServiceFactory;
    public SessionHolder sessionHolder;

    public ProfileService(WebServiceFactory webServiceFactory, SessionHolder sessionHolder) {
        this.webServiceFactory = webServiceFactory;
        this.sessionHolder= sessionHolder;
    }

    public void updateProfile(DeliveryProfileImpl profile)
            throws OutdatedGuestException {
        ProfileWebService webService = webServiceFactory.getService(ProfileWebService.class);

            // Declared outside the try so it can be checked after it. It stays null only when
            // execute throws IOException.
            Response<Void> res = null;
            try {
                res = webService.createProfile(
                            sessionHolder.getSessionId(),
                            sessionHolder.getToken(),
                            profile).execute();
            } catch (IOException e) {
                ResponseUtils.rethrowAsUmError(e);
            }

            ResponseUtils.checkNotOutdated(res);

            // A response without an ETag keeps the current token.
            String newToken = ResponseUtils.getETag(res);
            if (newToken != null) {
                sessionHolder.setToken(newToken);
            }

            String recordId = ResponseUtils.getNewRecordId(res);
            // The server-assigned record id is written into the caller's profile object, so the
            // caller sees the new id on return.
            profile.setProfileId(recordId);
    }

    public void updateProfileWithOptions(String profileId, ProfileOptions options)
        throws OutdatedGuestException {
        // Looked up before the request so that the same local profile receives the options once
        // the request has gone through.
        DeliveryProfileImpl profile = sessionHolder.getGuest().getDeliveryProfileImpl(profileId);
        ProfileWebService webService = webServiceFactory.getService(ProfileWebService.class);
        Response<Void> res = null;
        try {
            res = webService.
                    updateProfile(
                            sessionHolder.getSessionId(),
                            profileId,
                            sessionHolder.getToken(),
                            options.getOptions()).execute();
        } catch (IOException e) {
            ResponseUtils.rethrowAsUmError(e);
        }
        ResponseUtils.checkNotOutdated(res);
        String newToken = ResponseUtils.getETag(res);
        if (newToken != null) {
            sessionHolder.setToken(newToken);
        }

        // Runs only after checkNotOutdated and the token update, so the local profile changes only
        // for a request that got that far.
        options.applyTo(profile);
    }

    public void setProfileEnabled(String profileId, boolean isEnabled)
            throws OutdatedGuestException {
        ProfileWebService webService =
                    webServiceFactory.getService(ProfileWebService.class);

        GuestImpl guest = sessionHolder.getGuest();
        boolean uiEnabled =
                guest.getDeliveryProfileImpl(profileId).isEnabled();

        // No request is made when the guest's local state already matches. For example, enabling a
        // profile that is already enabled locally returns at once and leaves the token untouched.
        if (uiEnabled == isEnabled) {
            return;
        }

        Response<?> res = null;
        // These two endpoints are addressed by guest id rather than by session id.
        String guestId = guest.getGuestId();
        try {
            if (isEnabled) {
                res =
                    webService.
                            enableProfile(
                                    guestId,
                                    profileId,
                                    sessionHolder.getToken()).
                            execute();
                ResponseUtils.checkNotOutdated(res);
                // The local guest changes only after checkNotOutdated returns for this response.
                guest.enableProfile(profileId);
            } else {
                res =
                    webService.disableProfile(
                                guestId,
                                profileId,
                                sessionHolder.getToken()).execute();
                ResponseUtils.checkNotOutdated(res);
                guest.disableProfile(profileId);
            }

        } catch (IOException e) {
            ResponseUtils.rethrowAsUmError(e);
        }

        String newToken = ResponseUtils.getETag(res);
        if (newToken != null) {
            sessionHolder.setToken(newToken);
        }
    }

    public void patchProfile(String profileId, JsonObject patch)
            throws Exception {
        DeliveryProfileImpl profile = sessionHolder.getGuest().getDeliveryProfileImpl(profileId);
        // The profile must exist in the session guest. A missing one fails with a plain Exception
        // before any request, and since this happens outside the try it is not passed to
        // rethrowAsUmError.
        if (profile == null) {
            throw new Exception("Delivery profile not found");
        }

        ProfileWebService webService = webServiceFactory.getService(ProfileWebService.class);
        try {
            Response<JsonObject> res = webService.updateLocation(
                        sessionHolder.getSessionId(),
                        profileId,
                        patch).execute();
            // The returned JSON body is checked for errors but not otherwise read.
            ResponseUtils.throwIfError(res);
        } catch (Exception ex) {
            ResponseUtils.rethrowAsUmError(ex);
        }
    }
}
