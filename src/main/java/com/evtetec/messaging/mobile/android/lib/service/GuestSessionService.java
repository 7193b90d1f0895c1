/*
 * Gives the task layer one entry point for guest and session state: guest lookups by id go to
 * GuestService, while the current guest, the session check and logout go to the shared
 * SessionHolder.
 */
package com.evtetec.messaging.mobile.android.lib.service;

import com.evtetec.messaging.mobile.android.lib.manager.AutoGuestIdProvider;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.webService.session.SessionHolder;

public class GuestSessionService {

    public GuestService guestService;

    public SessionHolder sessionHolder;

    public GuestSessionService(GuestService guestService,
                               AutoGuestIdProvider guestIdProvider,
                               SessionHolder sessionHolder) {
        this.guestService = guestService;
        this.sessionHolder = sessionHolder;
    }

    public Guest getGuest(String guestId) {
        return guestService.loadGuest(guestId, false);
    }

    public Guest getSessionGuest() {
        return sessionHolder.getGuest();
    }

    /**
     * TaskPreExecutor.execute calls this before queueing, so its answer decides whether a task is
     * admitted to the queue.
     */
    public boolean hasSession() {
        return sessionHolder.hasGuest();
    }

    public void endSession() {
        sessionHolder.logout();
    }
}
