/*
 * Holds a user's typed guest identifiers and looks up values by type. Single values come from the
 * first identifier whose type matches case-insensitively, while the pernr list collects every
 * exact match. A null identifier list makes the single lookups return null and the list lookup
 * return an empty list.
 */
package com.evtetec.wdpro.service.model;

import com.google.common.base.CharMatcher;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserIdentification implements Serializable {

    public static final String PERNR = "pernr";

    public static final long serialVersionUID = 1L;

    public List<GuestIdentifier> guestIdentifiers;

    /**
     * Returns a new list even when guestIdentifiers is null, so callers can iterate without a null
     * check.
     */
    private List<GuestIdentifier> filter(Predicate<GuestIdentifier> predicate) {
        List<GuestIdentifier> filtered = new ArrayList<>();
        if (guestIdentifiers != null) {
            Iterable<GuestIdentifier> filteredIds = Iterables.filter(guestIdentifiers, predicate);
            filtered = Lists.newArrayList(filteredIds);
        }
        return filtered;
    }

    /**
     * The first match wins when several identifiers share a type, and identifiers with a null type
     * are skipped.
     */
    private String getGuestIdentifier(String id) {
        if (guestIdentifiers != null) {
            for (GuestIdentifier guestId : guestIdentifiers) {
                if (guestId.getType() != null && guestId.getType().equalsIgnoreCase(id)) {
                    return guestId.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Strips every hyphen, so "ab-12-cd" becomes "ab12cd"; a missing xid stays null.
     */
    public String getFormattedXid() {
        String formattedXid = getXid();
        if (null != formattedXid) {
            formattedXid = CharMatcher.is('-').
                    negate().retainFrom(formattedXid);
        }
        return formattedXid;
    }

    public String getGuid() {
        return getGuestIdentifier("guid");
    }

    public List<GuestIdentifier> getPernrs() {
        return filter(new Predicate<GuestIdentifier>() {
            @Override
            public boolean apply(GuestIdentifier guestIdentifier) {
                // The comparison is exact and case-sensitive, unlike the single-value lookups, so
                // a type of "PERNR" is left out of this list but still makes isMep true.
                return guestIdentifier.getType() != null && guestIdentifier.getType().equals(PERNR);
            }
        });
    }

    public String getSwid() {
        return getGuestIdentifier("swid");
    }

    public String getXid() {
        return getGuestIdentifier("xid");
    }

    public boolean isMep() {
        return getGuestIdentifier(PERNR) != null;
    }
}
