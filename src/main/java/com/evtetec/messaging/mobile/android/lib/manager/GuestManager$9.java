package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;
import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfileImpl;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.service.Task;

/**
 * Task that removes the listId subscription for the profileId field, after checking that the
 * current guest has a primary profile.
 */
public class GuestManager$9 extends Task<Void> {
    public GuestManager manager;

    public String profileId;

    public String listId;

    @Override
    public Void compute() {
        Guest currentGuest = GuestManager.getCurrentGuest(manager);
        DeliveryProfileImpl profile = (DeliveryProfileImpl) currentGuest.getPrimaryProfile();
        if (profile == null) {
            throw new UmError("No current GCM profile for current guest exists");
        }
        // The primary profile only gates the call; profileId here is the field, not the primary
        // profile's id.
        manager.guestService.removeSubscription(listId, profileId);
        return null;
    }

    protected GuestManager$9() {
        super(null);
    }
}
