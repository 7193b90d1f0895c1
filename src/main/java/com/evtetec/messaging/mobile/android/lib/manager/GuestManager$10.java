package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.guest.Channel;
import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfile;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.service.Task;

/**
 * Task that subscribes listId for the profile chosen by profileSelector for channel on the current
 * guest. Fields are set after construction, and the callback given to super is null.
 */
public class GuestManager$10 extends Task<Void> {
    public GuestManager manager;

    public String listId;

    public Channel channel;

    @Override
    public Void compute() {
        Guest currentGuest = GuestManager.getCurrentGuest(manager);
        DeliveryProfile profile = manager.profileSelector.selectProfile(currentGuest, channel);

        // A missing profile raises a plain RuntimeException, not UmError.
        if (profile == null) {
            throw new RuntimeException("No current profile is set for channel " + channel);
        }

        manager.guestService.ensureSubscription(listId, profile.getId());

        return null;
    }

    protected GuestManager$10() {
        super(null);
    }
}
