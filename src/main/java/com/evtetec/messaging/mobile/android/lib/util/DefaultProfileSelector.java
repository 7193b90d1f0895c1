/*
 * Picks a guest's delivery profile by channel. GCM uses the primary profile, INBOX looks up the
 * profile for the inbox domain id from SettingsProvider, and every other channel asks the guest
 * for its channel profile.
 */
package com.evtetec.messaging.mobile.android.lib.util;

import com.evtetec.messaging.mobile.android.lib.config.SettingsProvider;
import com.evtetec.messaging.mobile.android.lib.model.guest.Channel;
import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfile;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;

/**
 * Encapsulates logic for determining the Delivery Profile to use for a given Guest object.
 */
public class DefaultProfileSelector {
    public SettingsProvider settingsProvider;

    public DefaultProfileSelector(SettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    /**
     * channel is dereferenced first, so it must be non-null.
     */
    public DeliveryProfile selectProfile(Guest guest, Channel channel) {
        // GCM profile is always primary
        if (channel.equals(Channel.GCM)) {
            return guest.getPrimaryProfile();
        } else  if (channel.equals(Channel.INBOX)) {
            // The domain id is read at each call, so a settings change takes effect on the next
            // selection.
            return guest.getProfile(settingsProvider.getInboxDomainId());
        } else {
            return guest.getDeliveryProfile(channel);
        }
    }
}
