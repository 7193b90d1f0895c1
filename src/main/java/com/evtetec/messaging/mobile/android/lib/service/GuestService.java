/*
 * Drives reads and writes of the signed-in guest against the guest web service. The cached guest
 * and its ETag token are kept in the shared SessionHolder. Reads go through loadGuest, which
 * fetches again only when a pending flag, a different guest id, a lock request or a four-hour age
 * calls for it. It can then run refreshGuest to add any missing inbox and push profiles. Writes
 * wrap their work in a GuestWriteOperation passed to ResponseUtils.retryOnOutdated with a count of
 * 5. Each attempt reloads the guest, calls the service with the current token, and sends the reply
 * through handleResponse, which raises OutdatedGuestException on a stale token and stores any new
 * ETag.
 */
package com.evtetec.messaging.mobile.android.lib.service;

import com.evtetec.messaging.mobile.android.lib.config.DeviceIdProvider;
import com.evtetec.messaging.mobile.android.lib.config.SettingsProvider;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;
import com.evtetec.messaging.mobile.android.lib.model.guest.Channel;
import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfile;
import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfileImpl;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.model.guest.GuestOptions;
import com.evtetec.messaging.mobile.android.lib.model.guest.ProfileOptions;
import com.evtetec.messaging.mobile.android.lib.model.guest.Subscription;
import com.evtetec.messaging.mobile.android.lib.model.guest.impl.GuestImpl;
import com.evtetec.messaging.mobile.android.lib.util.AddressBuilder;
import com.evtetec.messaging.mobile.android.lib.util.GuestWriteOperation;
import com.evtetec.messaging.mobile.android.lib.util.ObjectUtils;
import com.evtetec.messaging.mobile.android.lib.util.OutdatedGuestException;
import com.evtetec.messaging.mobile.android.lib.util.ResponseUtils;
import com.evtetec.messaging.mobile.android.lib.webService.WebServiceFactory;
import com.evtetec.messaging.mobile.android.lib.webService.guest.GuestWebService;
import com.evtetec.messaging.mobile.android.lib.webService.session.SessionHolder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class GuestService {

    public SettingsProvider settings;
    public DeviceIdProvider deviceIdProvider;
    public ProfileService profileService;
    public DeviceService deviceService;
    public WebServiceFactory webServiceFactory;
    /**
     * Shared session state: the cached guest, its session id, the ETag token sent with requests,
     * the last-touched time and the pending flag.
     */
    public SessionHolder sessionHolder;

    public GuestService(WebServiceFactory webServiceFactory, ProfileService profileService,
                        DeviceIdProvider deviceIdProvider, DeviceService deviceService,
                        SettingsProvider settings,
                        SessionHolder sessionHolder) {
        this.webServiceFactory = webServiceFactory;
        this.profileService = profileService;
        this.deviceIdProvider = deviceIdProvider;
        this.deviceService = deviceService;
        this.settings = settings;
        this.sessionHolder = sessionHolder;
    }

    /**
     * Loads the guest with the given id, reusing the cached guest while it is still current, and refreshes its profiles.
     */
    public GuestImpl loadGuest(String guestId, boolean withLock) {
        return loadGuest(guestId, withLock, true);
    }

    public final GuestImpl loadGuest(String guestId, boolean withLock, boolean refreshProfiles) {
        // compareAndSet clears the pending flag atomically, so when callers race, only one of them
        // consumes a pending reload.
        final boolean isPending = sessionHolder.pending.compareAndSet(true, false);
        // When a guest is held, its session id must be non-null because equals is called on it.
        final boolean hasNoGuest = !sessionHolder.hasGuest() || !sessionHolder.getSessionId().equals(guestId);
        // The cache counts as stale after four hours, that is 4 × 3,600,000 = 14,400,000 ms since
        // getLastTouched.
        final boolean hasExpired = (System.currentTimeMillis() - sessionHolder.getLastTouched()) > TimeUnit.HOURS.toMillis(4);
        final boolean shouldLoadGuest = isPending || hasNoGuest || withLock || hasExpired;
        if (!shouldLoadGuest) {
            // The cached guest is returned with no network call and no profile refresh.
            return sessionHolder.getGuest();
        }
        final GuestWebService guestWebService = webServiceFactory.getService(GuestWebService.class);

        Response<?> response = null;
        try {
            // The current token goes with the request; the 200 and 304 branches below handle a new
            // body and a not-modified reply.
            response = guestWebService.getGuest(guestId, sessionHolder.getToken()).execute();
        } catch (IOException e) {
            ResponseUtils.rethrowAsUmError(e);
        }
        ResponseUtils.throwIfError(response);
        // A 200 reply carries a new guest: the body and its ETag header replace the session
        // contents through login.
        if (response.code() == 200) {
            new StringBuilder("GetGuest returned new guest because old etag: ").append(sessionHolder.getToken()).append(" didn't match").toString();
            final GuestImpl newGuest = (GuestImpl) response.body();
            final String updateToken = response.headers().get("ETag");
            sessionHolder.login(newGuest, updateToken);
        } else if (response.code() == 304) {
            // A 304 reply keeps the cached guest and only calls touch on the session.
            sessionHolder.touch();
            final String message = "GetGuest returned 304 not modified with etag " + sessionHolder.getToken();
        } else {
            String message = new StringBuilder("Unexpected response code from get guest: ").append(response.code()).toString();
        }

        // refreshGuest gets 5 retries. On a retry it calls loadGuest with refreshProfiles false,
        // so reloading does not start another refresh.
        if (refreshProfiles) {
            refreshGuest(5);
        }

        // Read from the session, so callers get whatever login or refreshGuest left there.
        return sessionHolder.getGuest();
    }

    public final void ensureInboxProfile() throws OutdatedGuestException {

        // A guest must already be in the session. The test below passes the inbox domain id to
        // containsDeviceId, and so to each profile's hasSubscription.
        final GuestImpl guest = sessionHolder.getGuest();

        // Adds an inbox profile for the configured inbox domain when the guest has none yet.
        if (settings.isInboxEnabled() && !guest.containsDeviceId(settings.getInboxDomainId())) {
            // Builds an INBOX-channel address that carries the inbox domain id and the guest id as
            // attributes. addProfile rejects it if an equal address already exists.
            ProfileOptions options = new ProfileOptions.Builder().setAddress(AddressBuilder.build(Channel.INBOX,
                    new AddressBuilder.AttrPair[]{
                            new AddressBuilder.AttrPair(AddressBuilder.Attr.inboxDomainId, settings.getInboxDomainId()),
                            new AddressBuilder.AttrPair(AddressBuilder.Attr.guestId, guest.getGuestId())
                    })).build();

            addProfile(options);
        }
    }

    public final boolean isPushEnabled() {
        // Reads the GCM setting only; setPushEnabled at the end of the class goes to the device id
        // provider instead.
        return settings.isGcmEnabled();
    }

    public void removeSubscription(String listName, String subscriptionId) {

        // A null subscription id fails at once, before any network work.
        if (subscriptionId == null) {
            throw new NullPointerException();
        }

        final GuestWebService guestWebService = webServiceFactory.getService(GuestWebService.class);
        ResponseUtils.retryOnOutdated(5, new GuestWriteOperation() {
            @Override
            public void perform(boolean withLock) throws OutdatedGuestException {
                // Each attempt reloads, so the membership check and the token reflect the latest
                // guest.
                GuestImpl guest = loadGuest(sessionHolder.getSessionId(), withLock);
                // subscriptionId must name an existing profile of the guest.
                DeliveryProfileImpl profile = guest.getDeliveryProfileImpl(subscriptionId);
                for (Subscription subscription : profile.getSubscriptions()) {
                    // Only the first subscription named listName is deleted; if none matches, no
                    // request is sent.
                    if (subscription.getName().equals(listName)) {
                        try {
                            final Response<Void> voidResponse = guestWebService.deleteMembership(guest.getGuestId(), subscriptionId, listName, sessionHolder.getToken()).execute();
                            handleResponse(voidResponse);
                        } catch (IOException e) {
                            ResponseUtils.rethrowAsUmError(e);
                        }
                        // The local copy changes only after handleResponse accepts the reply, so a
                        // stale token leaves the cached profile as it was for the retry.
                        profile.removeSubscription(listName);
                        break;
                    }
                }
            }
        });
    }

    public void ensureSubscription(String listName, String subscriptionId) {

        final GuestWebService guestWebService = webServiceFactory.getService(GuestWebService.class);
        ResponseUtils.retryOnOutdated(5, new GuestWriteOperation() {
            @Override
            public void perform(boolean withLock) throws OutdatedGuestException {

                GuestImpl guest = loadGuest(sessionHolder.getSessionId(), withLock);
                DeliveryProfileImpl profile = guest.getDeliveryProfileImpl(subscriptionId);
                boolean alreadyExists = false;
                for (Subscription subscription : profile.getSubscriptions()) {
                    if (subscription.getName().equals(listName)) {
                        // An existing inactive subscription is switched on through
                        // activateSubscription, which runs its own retry loop and reload.
                        if (!subscription.isActive()) {
                            activateSubscription(subscriptionId, listName);
                        }
                        alreadyExists = true;
                        break;
                    }
                }

                // A missing subscription is created active with the current time, sent with
                // putMembership, and added locally only after the reply is accepted.
                if (!alreadyExists) {
                    Subscription subscription = createSubscription(listName);
                    try {
                        final Response<Void> voidResponse = guestWebService.putMembership(guest.getGuestId(),
                                subscriptionId,
                                listName,
                                sessionHolder.getToken(), subscription).execute();
                        handleResponse(voidResponse);
                    } catch (IOException e) {
                        ResponseUtils.rethrowAsUmError(e);
                    }
                    profile.addSubscription(subscription);
                }
            }
        });
    }

    public Guest queueUpdateGuest(final GuestOptions options) {
        ResponseUtils.retryOnOutdated(5, new GuestWriteOperation() {
            @Override
            public void perform(boolean withLock) throws OutdatedGuestException {
                final GuestImpl guest = loadGuest(sessionHolder.getSessionId(), withLock);
                // The update is sent and applied to the local guest only when
                // options.matches(guest) is true; otherwise nothing is sent.
                if (options.matches(guest)) {
                    final GuestWebService guestWebService = webServiceFactory.getService(GuestWebService.class);
                    try {
                        final Response<Void> voidResponse = guestWebService.updateGuest(guest.getGuestId(), sessionHolder.getToken(), options.getOptions()).execute();
                        handleResponse(voidResponse);
                    } catch (IOException e) {
                        ResponseUtils.rethrowAsUmError(e);
                    }
                    options.applyTo(guest);
                }
            }
        });
        // Returns the session guest after the retry loop ends.
        return sessionHolder.getGuest();
    }

    public Guest queueAddProfile(final ProfileOptions options) {
        ResponseUtils.retryOnOutdated(5, new GuestWriteOperation() {
            @Override
            public void perform(boolean withLock) throws OutdatedGuestException {
                // The reloaded guest is not used directly; addProfile reads it back from the
                // session, which loadGuest has just updated.
                loadGuest(sessionHolder.getSessionId(), withLock);
                addProfile(options);
            }
        });
        return sessionHolder.getGuest();
    }

    public void updateProfileFlag(final String profileId, final boolean status) {
        ResponseUtils.retryOnOutdated(5, new GuestWriteOperation() {
            @Override
            public void perform(boolean withLock) throws OutdatedGuestException {
                loadGuest(sessionHolder.getSessionId(), withLock);
                // The flag change is left to ProfileService after the reload; any
                // OutdatedGuestException it raises ends this attempt.
                profileService.setProfileEnabled(profileId, status);
            }
        });
    }

    /**
     * Deletes the guest record with the given id.
     */
    public void deleteGuest(String guestId) {
        GuestWebService guestWebService = webServiceFactory.getService(GuestWebService.class);
        try {
            // Unlike the write operations, this call sends no token, has no retry loop and leaves
            // the session untouched.
            final Response<Void> voidResponse = guestWebService.deleteGuest(guestId).execute();
            ResponseUtils.throwIfError(voidResponse);
        } catch (IOException e) {
            ResponseUtils.rethrowAsUmError(e);
        }
    }

    public void activateSubscription(String subscriptionId, String listName) {
        ResponseUtils.retryOnOutdated(5, new GuestWriteOperation() {

            @Override
            public void perform(boolean withLock) throws OutdatedGuestException {
                GuestImpl guest = GuestService.this.loadGuest(sessionHolder.getSessionId(), withLock);
                GuestWebService service = webServiceFactory.getService(GuestWebService.class);
                // The profile must exist. A missing subscription raises UmError naming the list
                // and the profile.
                Subscription subscription = guest.getDeliveryProfileImpl(subscriptionId).getSubscription(listName);
                if (subscription == null) {
                    throw new UmError(new StringBuilder("No subscription exists for list ").append(listName).append(" for profile ").append(subscriptionId).toString());
                }

                if (!subscription.isActive()) {
                    try {
                        // The session id is used as the guest id in the request.
                        final Response<Void> voidResponse = service.enableMembership(sessionHolder.getSessionId(), subscriptionId, listName, sessionHolder.getToken()).execute();
                        handleResponse(voidResponse);
                        // The subscription is marked active only after handleResponse returns, so
                        // a stale token leaves it inactive for the next attempt.
                        subscription.setActive(true);
                    } catch (IOException e) {
                        ResponseUtils.rethrowAsUmError(e);
                    }
                }
            }
        });
    }

    /**
     * Makes sure the session guest has an inbox profile and, with push on, a push profile for this
     * device, then syncs device ids; i is the number of retries left. On OutdatedGuestException it
     * reloads by force without refreshing and calls itself with i - 1. So refreshGuest(5) makes up
     * to six passes (5, 4, 3, 2, 1, 0) before it throws UmError.
     */
    public final GuestImpl refreshGuest(int i) {
        // Captured before any profile is added; its guest id is the one reloaded after an outdated
        // reply.
        final GuestImpl guest = sessionHolder.getGuest();

        String deviceId = deviceIdProvider.getDeviceId();

        // A profile with a stored app version is the push profile that syncPushRegistration may
        // move to the current device id.
        DeliveryProfile unsavedProfile = deviceService.findProfileWithStoredVersion(guest);

        try {

            ensureInboxProfile();

            GuestImpl loadedGuest = sessionHolder.getGuest();

            if (isPushEnabled()) {
                DeliveryProfile currentProfileForDevice = loadedGuest.findProfileByDeviceId(deviceId);

                // Neither a profile with a stored version nor a profile for this device exists yet.
                if (unsavedProfile == null && currentProfileForDevice == null) {
                    // A push profile is registered only when neither a stored-version profile nor
                    // a profile with this device id exists.
                    registerDevice();
                }
            }

            syncPushRegistration(deviceId, unsavedProfile);
        } catch (OutdatedGuestException e) {
            if (i > 0) {
                loadGuest(guest.getGuestId(), true, false);
                // The result of the recursive call is ignored; the final return reads the session
                // anyway.
                refreshGuest(i - 1);
            } else {
                throw new UmError("Failed to refresh guest profiles!");
            }
        }

        return sessionHolder.getGuest();
    }

    /**
     * Moves a push profile that still points to another device id to the given one and marks the profiles for this device.
     */
    public final void syncPushRegistration(String deviceId, DeliveryProfile unsavedProfile) throws OutdatedGuestException {

        // The push profile moves only when unsavedProfile exists and its device id, which must be
        // non-null, differs from deviceId. Example: a stored profile with device id A and current
        // id B gets a GCM address rebuilt with its own application id and B.
        GuestImpl guest = sessionHolder.getGuest();

        if (isPushEnabled()) {
            boolean didUpdate = false;

            if (unsavedProfile != null) {
                if (unsavedProfile != null && !unsavedProfile.getDeviceId().equals(deviceId)) {
                    // the push profile still points to an old device id
                    didUpdate = true;
                }
            }

            // if we didn't need to update it, then do nothing
            if (unsavedProfile != null && didUpdate) {

                String applicationId = unsavedProfile.getAddress().getAttributes().get(AddressBuilder.Attr.applicationId.name());

                // The rebuilt address needs the old profile's application id.
                ObjectUtils.requireNonNull(applicationId);

                final ProfileOptions options = new ProfileOptions.Builder().setAddress(
                        AddressBuilder.build(Channel.GCM,
                                new AddressBuilder.AttrPair[]{
                                        new AddressBuilder.AttrPair(AddressBuilder.Attr.applicationId, applicationId),
                                        new AddressBuilder.AttrPair(AddressBuilder.Attr.deviceId, deviceId)
                                })).build();

                // The existing profile is updated by its id rather than a new one being added, and
                // then clearVersion is called for it.
                profileService.updateProfileWithOptions(unsavedProfile.getId(), options);
                deviceService.clearVersion(unsavedProfile);
            }

            // Enable only this one device.
            guest.enableProfiles(deviceId);
        }
    }

    public final <T> Response<T> handleResponse(Response<T> response) throws OutdatedGuestException {
        // A null response is returned without any checks.
        if (response == null) {
            return response;
        }
        // A stale-token reply raises OutdatedGuestException, which propagates out of the caller's
        // perform.
        ResponseUtils.checkNotOutdated(response);

        String token = ResponseUtils.getETag(response);
        // A reply with no ETag keeps the old token; otherwise the new one is used for the next
        // request.
        if (token != null) {
            sessionHolder.setToken(token);
        }

        return response;
    }

    /**
     * Creates the guest object on the backend, then adds the inbox and push profiles it needs.
     */
    public Guest createGuest(GuestOptions options) {

        GuestWebService guestWebService = webServiceFactory.getService(GuestWebService.class);
        GuestImpl guest = new GuestImpl();
        // The options go onto a blank GuestImpl, which becomes the request body and, after login,
        // the session guest.
        options.applyTo(guest);
        Response<Void> response = null;
        try {
            response = guestWebService.createGuest(guest).execute();
        } catch (IOException e) {
            ResponseUtils.rethrowAsUmError(e);
        }
        ResponseUtils.throwIfError(response);

        // The first ETag and the new record id come from the create response, not from a response
        // body.
        String etag = ResponseUtils.getETag(response);
        String guestId = ResponseUtils.getNewRecordId(response);

        final String message = "Successfully created guest " + guestId;

        guest.setGuestId(guestId);
        // Login must come before the retry loop, because ensureInboxProfile and registerDevice
        // read the guest from the session.
        sessionHolder.login(guest, etag);
        ResponseUtils.retryOnOutdated(5, new GuestWriteOperation() {
            @Override
            public void perform(boolean withLock) throws OutdatedGuestException {
                // The first attempt works on the guest just created, without a fetch; it is
                // reloaded only when withLock is set.
                if (withLock) {
                    loadGuest(sessionHolder.getSessionId(), true);
                }
                ensureInboxProfile();
                registerDevice();
            }
        });

        // Returns the object built here; if a retry reloaded the guest through login, the session
        // may hold a different object.
        return guest;
    }

    /**
     * If push is enabled and device is valid adds a push profile for the device.
     */
    public final GuestImpl registerDevice() throws OutdatedGuestException {
        GuestImpl guest = sessionHolder.getGuest();

        if (isPushEnabled()) {

            String deviceId = deviceIdProvider.getDeviceId();
            // With no device id, no push profile is added.
            if (deviceId != null) {
                ProfileOptions options = new ProfileOptions.Builder().setAddress(
                        AddressBuilder.build(
                                Channel.GCM,
                                new AddressBuilder.AttrPair[]{
                                        new AddressBuilder.AttrPair(AddressBuilder.Attr.applicationId, settings.getApplicationId()),
                                        new AddressBuilder.AttrPair(AddressBuilder.Attr.deviceId, deviceId)
                                }))
                        .build();
                // addProfile throws UmError if the guest already has this exact GCM address, which
                // is why refreshGuest calls this only when no profile for the device exists.
                addProfile(options);
                guest.enableProfiles(deviceId);

                deviceService.removeVersion(guest.getPrimaryProfile());
            }
        }
        return guest;
    }

    public final Guest addProfile(ProfileOptions options) throws OutdatedGuestException {
        GuestImpl guest = sessionHolder.getGuest();

        DeliveryProfileImpl deliveryProfile = new DeliveryProfileImpl();
        options.applyTo(deliveryProfile);
        // Addresses are compared with equals; a match throws UmError before any server call.
        for (DeliveryProfile profile : guest.getDeliveryProfiles()) {
            if (profile.getAddress().equals(deliveryProfile.getAddress())) {
                throw new UmError(new StringBuilder("This guest already has a profile with address ").append(deliveryProfile.getAddress()).toString());
            }
        }
        // The server update runs before the local add, so if it fails, the cached guest does not
        // get the profile.
        profileService.updateProfile(deliveryProfile);
        sessionHolder.getGuest().addProfile(deliveryProfile);
        return sessionHolder.getGuest();
    }

    public void patchProfileJson(String profileId, JsonObject json) throws Exception {
        profileService.patchProfile(profileId, json);
    }

    public final Subscription createSubscription(String listName) {
        Subscription subscription = new Subscription();
        subscription.setName(listName);
        subscription.setActive(true);
        // The timestamp is the current time in epoch milliseconds.
        subscription.setTimestamp(new Date().getTime());
        return subscription;
    }

    /**
     * Deactivates the subscription to the given list on the given profile.
     */
    public void deactivateSubscription(String subscriptionId, String listName) {
        ResponseUtils.retryOnOutdated(5, new GuestWriteOperation() {
            @Override
            public void perform(boolean withLock) throws OutdatedGuestException {
                GuestImpl guest = loadGuest(sessionHolder.getSessionId(), withLock);
                GuestWebService service = webServiceFactory.getService(GuestWebService.class);
                Subscription subscription = guest.getDeliveryProfileImpl(subscriptionId).getSubscription(listName);
                if (subscription == null) {
                    throw new UmError(new StringBuilder("No subscription exists for list ").append(listName).append(" for profile ").append(subscriptionId).toString());
                }
                // A request is sent only for an active subscription; an inactive one is left as it
                // is.
                if (subscription.isActive()) {
                    try {
                        final Response<Void> response = service.disableMembership(sessionHolder.getSessionId(), subscriptionId, listName, sessionHolder.getToken()).execute();
                        handleResponse(response);
                    } catch (IOException e) {
                        ResponseUtils.rethrowAsUmError(e);
                    }
                    // The subscription is marked inactive only after handleResponse accepts the
                    // reply.
                    subscription.setActive(false);
                }
            }
        });
    }

    /**
     * Adds memberships to the given lists for the profile, skipping lists it already has.
     */
    public void addListMemberships(final String subscriptionId, final ArrayList<String> listNames) {
        final GuestWebService guestWebService = webServiceFactory.getService(GuestWebService.class);
        ResponseUtils.retryOnOutdated(5, new GuestWriteOperation() {
            @Override
            public void perform(boolean withLock) throws OutdatedGuestException {
                GuestImpl guest = loadGuest(sessionHolder.getSessionId(), withLock);
                DeliveryProfileImpl profile = guest.getDeliveryProfileImpl(subscriptionId);
                // An unknown profile id ends the attempt quietly, with no request.
                if (profile == null) {
                    return;
                }
                ArrayList<String> listsToAdd = new ArrayList<String>();
                // Only call the service to create the membership if the membership doesn't exist
                for (String listName : listNames) {
                    boolean alreadyExists = profile.getSubscription(listName) != null;
                    if (!alreadyExists) {
                        listsToAdd.add(listName);
                    }
                }

                // Example: for lists [a, b] where b already exists, the request sends
                // {"listMemberships":[{"recipientListId":"a"}]} and only a is added locally. If
                // every list exists, nothing is sent.
                if (listsToAdd.size() > 0) {
                    JsonObject guestSubscription = new JsonObject();
                    JsonArray listMemberships = new JsonArray();
                    for (String list : listsToAdd) {
                        JsonObject membership = new JsonObject();
                        membership.addProperty("recipientListId", list);
                        listMemberships.add(membership);
                    }

                    guestSubscription.add("listMemberships", listMemberships);

                    try {
                        final Response<Void> response = guestWebService.updateMemberships(guest.getGuestId(), subscriptionId, sessionHolder.getToken(), guestSubscription).execute();
                        handleResponse(response);
                    } catch (IOException e) {
                        ResponseUtils.rethrowAsUmError(e);
                    }

                    // The local subscriptions are created active with the current time, after the
                    // reply is accepted.
                    for (String listName : listsToAdd) {
                        profile.addSubscription(createSubscription(listName));
                    }
                }
            }
        });
    }

    public void setPushEnabled(Boolean isEnabled) {
        // Only forwards the flag; isPushEnabled reads settings.isGcmEnabled, not the provider.
        this.deviceIdProvider.setPushEnabled(isEnabled);
    }
}
