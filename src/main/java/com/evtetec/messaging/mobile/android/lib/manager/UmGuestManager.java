/*
 * Declares the guest operations: registering and fetching guests, managing delivery profiles,
 * subscriptions and tags, updating location and external id, and email verification. Every method
 * except setPushEnabled reports its outcome through a Callback typed by the result. Void is used
 * where only completion is signalled, so callers receive results through the callback rather than
 * as return values.
 */
package com.evtetec.messaging.mobile.android.lib.manager;

import android.location.Location;

import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.model.guest.GuestOptions;

import java.util.ArrayList;

public interface UmGuestManager {

    /**
     * Takes GuestOptions built by its Builder and delivers the resulting Guest.
     */
    void registerGuest(GuestOptions options, Callback<Guest> callback);

    void addDeliveryProfile(String deviceId, Callback<Void> callback);

    void addSubscription(String subscription, String deviceId, Callback<Void> callback);

    void addTags(String deviceId, ArrayList<String> mGuestTags, Callback<Void> callback);

    void updateLocation(String guestId, Location location, Callback<Void> callback);

    void updateExternalId(String externalId, String stepNumStr, Callback<Void> callback);

    void getGuest(Callback<Guest> callback);

    void deleteGuest(Callback<Guest> callback);

    void removeDeliveryProfile(String mDeviceId, Callback<Void> callback);

    void removeTag(String mDeviceId, Callback<Void> callback);

    void removeSubscription(String subscription, String mDeviceId, Callback<Void> callback);

    void setPushEnabled(Boolean isPushEnabled);

    void getGuestByExternalId(String oldExternalId, Callback<Guest> callback);

    void getGuestBySwid(String externalId, Callback<Guest> umResponseCallback);

    void resendVerification(String deviceId, Callback<Void> callback);

    void getGuestByEmail(String emailAddress, Callback<Guest> callback);

    void confirmEmail(String deliveryProfileId, Callback<Void> callback);
}
