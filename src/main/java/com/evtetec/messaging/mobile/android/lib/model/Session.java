/*
 * Keeps per-session state: the current GuestImpl and a map of InboxSummary objects keyed by inbox
 * domain.
 */
package com.evtetec.messaging.mobile.android.lib.model;

import com.evtetec.messaging.mobile.android.lib.model.guest.impl.GuestImpl;
import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxSummary;

import java.util.HashMap;
import java.util.Map;

public class Session {

    public GuestImpl guest;

    public Map<String, InboxSummary> inboxSummaries = new HashMap<>();

    public void setGuest(GuestImpl guest) {
        this.guest = guest;
    }

    public GuestImpl getGuest(){
        return guest;
    }

    public void clearGuest() {
        guest = null;
    }

    /**
     * Throws NullPointerException when no guest is set, for example after clearGuest.
     */
    public String getGuestId(){
        return guest.getGuestId();
    }

    /**
     * Returns null for a domain with no stored summary; putting a summary for an existing domain
     * replaces the old one.
     */
    public InboxSummary getInboxSummary(String inboxDomain) {
        return this.inboxSummaries.get(inboxDomain);
    }

    public void putInboxSummary(String inboxDomain, InboxSummary summary) {
        this.inboxSummaries.put(inboxDomain, summary);
    }
}
