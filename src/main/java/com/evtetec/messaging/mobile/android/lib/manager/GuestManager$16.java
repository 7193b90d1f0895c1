package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.guest.Channel;
import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfile;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.service.Task;

/**
 * Task that sets the profile flag to enabled on the profile chosen by profileSelector for channel.
 */
public class GuestManager$16 extends Task<Void> {
    public GuestManager manager;

    public boolean enabled;

    public Channel channel;

    @Override
    public Void compute() {
        Guest currentGuest = GuestManager.getCurrentGuest(manager);
        DeliveryProfile profile = manager.profileSelector.selectProfile(currentGuest, channel);
        // A missing profile raises a plain RuntimeException, not UmError.
        if (profile == null) {
            throw new RuntimeException("No current profile is set for channel " + channel);
        }
        String profileId = profile.getId();
        manager.guestService.updateProfileFlag(profileId, enabled);
        return null;
    }

    protected GuestManager$16() {
        super(null);
    }
}
