package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.guest.Channel;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.model.guest.ProfileOptions;
import com.evtetec.messaging.mobile.android.lib.service.Task;
import com.evtetec.messaging.mobile.android.lib.util.AddressBuilder;

/**
 * Task that queues a new inbox profile for the current guest. Its address is built from domainId
 * and the session guest's id, read when the task runs.
 */
public class GuestManager$12 extends Task<Guest> {
    public GuestManager manager;

    public String domainId;

    @Override
    public Guest compute() {
        ProfileOptions profileOp = new ProfileOptions.Builder()
                    .setAddress(AddressBuilder.build(
                            Channel.INBOX,
                            new AddressBuilder.AttrPair[]{
                                    new AddressBuilder.AttrPair(AddressBuilder.Attr.inboxDomainId, domainId),
                                    new AddressBuilder.AttrPair(AddressBuilder.Attr.guestId, GuestManager.getCurrentGuest(manager).getGuestId())}))
                    .build();
        // The returned guest is whatever queueAddProfile yields.
        return manager.guestService.queueAddProfile(profileOp);
    }

    protected GuestManager$12() {
        super(null);
    }
}
