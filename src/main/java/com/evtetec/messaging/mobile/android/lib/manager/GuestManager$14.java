package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.model.guest.ProfileOptions;
import com.evtetec.messaging.mobile.android.lib.service.Task;

/**
 * Task that queues options as a new profile and returns the resulting guest.
 */
public class GuestManager$14 extends Task<Guest> {
    public GuestManager manager;

    public ProfileOptions options;

    @Override
    public Guest compute() {
        return manager.guestService.queueAddProfile(options);
    }

    protected GuestManager$14() {
        super(null);
    }
}
