package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.guest.Channel;
import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfile;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.service.Task;

/**
 * Task that removes the listId subscription from the profile chosen by profileSelector for channel
 * on the current session guest.
 */
public class GuestManager$11 extends Task<Void> {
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

        manager.guestService.removeSubscription(listId, profile.getId());

        return null;
    }

    protected GuestManager$11() {
        super(null);
    }
}
