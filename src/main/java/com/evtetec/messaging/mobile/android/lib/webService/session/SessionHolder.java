/*
 * Keeps the signed-in guest's state: an auth token, a Session with the guest and per-guest inbox
 * summaries, a pending flag and a last-touched time in milliseconds. login sets the token and
 * guest and stamps the time. logout clears only the guest and token, so inbox summaries and
 * lastTouched survive it. getSessionId and getGuest throw NoSessionException when no guest is set,
 * so callers check hasGuest first.
 */
package com.evtetec.messaging.mobile.android.lib.webService.session;

import com.evtetec.messaging.mobile.android.lib.model.Session;
import com.evtetec.messaging.mobile.android.lib.model.guest.impl.GuestImpl;
import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxSummary;

import java.util.concurrent.atomic.AtomicBoolean;

public class SessionHolder
{
    public String token;
    public Session session = new Session();
    public AtomicBoolean pending = new AtomicBoolean(false);
    public long lastTouched = 0L;

    public void login(GuestImpl guest, String token)
    {
        this.touch();
        this.token = token;
        session.setGuest(guest);
    }

    public boolean hasInboxSummary(String guestId)
    {
        return session.getInboxSummary(guestId) != null;
    }

    public String getToken()
    {
        return this.token;
    }

    public long getLastTouched()
    {
        return lastTouched;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public boolean hasGuest()
    {
        return session.getGuest() != null;
    }

    /**
     * Uses wall-clock milliseconds, so comparisons against lastTouched shift if the device clock
     * changes.
     */
    public void touch()
    {
        lastTouched = System.currentTimeMillis();
    }

    public void logout()
    {
        session.clearGuest();
        token = null;
    }

    /**
     * The id comes from the Session's guest, not from the token.
     */
    public String getSessionId() { if (hasGuest()) {
            return session.getGuestId();
        }
        throw new NoSessionException();
    }

    public GuestImpl getGuest() { if (hasGuest()) {
            return session.getGuest();
        }
        throw new NoSessionException();
    }

    public void putInboxSummary(String guestId, InboxSummary inboxSummary) { session.putInboxSummary(guestId, inboxSummary); }

    public InboxSummary getInboxSummary(String guestId) {
        return session.getInboxSummary(guestId);
    }
}
