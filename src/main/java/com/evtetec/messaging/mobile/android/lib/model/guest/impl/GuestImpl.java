/*
 * Holds one guest record: its ids, ETag, tags, attributes and a list of delivery profiles, and
 * answers lookups over those profiles. Each profile is matched by id, channel, device id, inbox
 * domain attribute or current-device flag. Every lookup scans the profiles in list order and
 * returns the first match or null. The enable and disable methods find a profile by id and set its
 * flag, while enableProfiles hands one device id to every profile's updateCurrentDevice. All
 * fields are public and can be assigned directly. The profiles list starts empty; addProfile
 * recreates it if it was set to null, while the lookups assume it is non-null.
 */
package com.evtetec.messaging.mobile.android.lib.model.guest.impl;

import com.evtetec.messaging.mobile.android.lib.model.guest.Channel;
import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfile;
import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfileImpl;
import com.evtetec.messaging.mobile.android.lib.model.guest.ExternalIdType;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.util.AddressBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GuestImpl implements Guest {

    public String guestId;
    /**
     * Returned by getExternalId and set through setKey.
     */
    public String key;
    public String etag;
    public List<String> tags;
    /**
     * Starts as an empty list so lookups on a new guest find nothing instead of failing.
     */
    public List<DeliveryProfileImpl> profiles = new ArrayList<DeliveryProfileImpl>();
    public Map<String, String> attributes;
    public ExternalIdType externalIdType;

    public ExternalIdType getExternalIdType() {
        return externalIdType;
    }

    @Override
    public DeliveryProfileImpl getDeliveryProfileImpl(String id) {
        // Compares with idField.equals(id), so profiles without an id are skipped and a null
        // argument matches nothing. Returns the concrete type so callers can change the profile's
        // enabled state or its subscriptions.
        for (DeliveryProfileImpl profile : profiles) {
            final String idField = profile.getId();
            if (null != idField && idField.equals(id)) {
                return profile;
            }
        }
        return null;
    }

    /**
     * Returns the first {@link DeliveryProfile} whose address uses the given {@link Channel}, or null if there is none.
     **/
    @Override
    public DeliveryProfile getDeliveryProfile(Channel channel) {
        // The channel must be non-null because equals is called on it, and each profile must have
        // an address.
        for (DeliveryProfile profile : profiles) {
            if (channel.equals(profile.getAddress().getChannel())) {
                return profile;
            }
        }
        return null;
    }

    public void enableProfile(String guid) {
        // An unknown id is ignored without error.
        final DeliveryProfileImpl profile = getDeliveryProfileImpl(guid);
        if (profile != null) profile.setEnabled(true);
    }

    public void enableProfiles(String deviceId) {

        // A null device id leaves every profile untouched; otherwise each profile decides for
        // itself in updateCurrentDevice.
        if (deviceId == null) {
            return;
        }
        // Enable only this one device.
        for (DeliveryProfileImpl profile : profiles) {
            profile.updateCurrentDevice(deviceId);
        }
    }

    public void disableProfile(String id) {
        // Same lookup as enableProfile; an unknown id is ignored.
        final DeliveryProfileImpl profile = getDeliveryProfileImpl(id);
        if (profile != null) {
            profile.setEnabled(false);
        }
    }

    public void addProfile(DeliveryProfileImpl profile) {
        // Nothing here rejects duplicates; GuestService.addProfile checks for an equal address
        // before it calls this.
        if (profiles == null) {
            profiles = new ArrayList<DeliveryProfileImpl>();
        }
        profiles.add(profile);
    }

    /**
     * Returns null if there is no default flagged profile for this guest.
     **/
    @Override
    public DeliveryProfile getPrimaryProfile() {
        // Primary means the first profile whose isCurrentDevice is true, so the result after
        // enableProfiles depends on how each profile handled updateCurrentDevice.
        for (DeliveryProfile profile : profiles) {
            if (profile.isCurrentDevice()) {
                return profile;
            }
        }
        return null;
    }

    @Override
    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String id) {
        this.guestId = id;
    }

    @Override
    public String getExternalId() {
        // The external id is the key field.
        return key;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }


    /**
     * Find a profile with the given deviceId.
     *
     * @param deviceId to find.
     */
    public DeliveryProfile findProfileByDeviceId(String deviceId) {
        // Profiles with no device id are skipped, and a null argument matches nothing.
        for (DeliveryProfile profile : profiles) {
            final String profileDeviceId = profile.getDeviceId();
            if (profileDeviceId != null && profileDeviceId.equals(deviceId)) {
                return profile;
            }
        }
        return null;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public List<DeliveryProfile> getDeliveryProfiles() {
        // The profiles are copied and the copy is wrapped read-only, so callers can't change the
        // guest's list and won't see later additions; the profile objects themselves are shared.
        final List<DeliveryProfile> results = new ArrayList<DeliveryProfile>(profiles.size());
        for (DeliveryProfile profile : profiles) {
            results.add(profile);
        }
        return Collections.unmodifiableList(results);
    }

    @Override
    public DeliveryProfile getProfile(String inboxDomainId) {
        for (DeliveryProfile profile : profiles) {
            // Reads the inboxDomainId attribute from each address's attribute map, so each profile
            // needs an address with a non-null attribute map.
            final String domainId = profile.getAddress().getAttributes().get(AddressBuilder.Attr.inboxDomainId.name());
            if (domainId != null && domainId.equals(inboxDomainId)) {
                return profile;
            }
        }
        return null;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * When testing for membership of a guest
     */
    public boolean containsDeviceId(String deviceId) {

        // GuestService passes the inbox domain id here to decide whether an inbox profile already
        // exists; each profile answers through hasSubscription.
        for (DeliveryProfile deliveryProfile : profiles) {
            if (deliveryProfile.hasSubscription(deviceId)) {
                return true;
            }
        }
        return false;
    }

    public void setExternalIdType(ExternalIdType externalIdType) {
        this.externalIdType = externalIdType;
    }
}
