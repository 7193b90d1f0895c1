/*
 * Read view of a guest: its ids, its delivery profiles, and lookups of one profile by id, by
 * device or profile id, or by channel, or of the primary profile.
 */
package com.evtetec.messaging.mobile.android.lib.model.guest;

import java.util.List;

public interface Guest {

    List<DeliveryProfile> getDeliveryProfiles();

    DeliveryProfileImpl getDeliveryProfileImpl(String deviceIdOrProfileId);

    String getGuestId();

    DeliveryProfile getProfile(String profileId);

    DeliveryProfile getDeliveryProfile(Channel channel);

    DeliveryProfile getPrimaryProfile();

    String getExternalId();

}
