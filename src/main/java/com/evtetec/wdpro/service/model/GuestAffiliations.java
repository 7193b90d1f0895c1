/*
 * Wraps a guest's affiliation list and answers whether any affiliation is an active partner.
 */
package com.evtetec.wdpro.service.model;

import com.google.common.collect.Iterables;
import com.google.common.base.Predicate;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class GuestAffiliations implements Serializable {

    public static final long serialVersionUID = 1L;

    public static final String STATUS_ACTIVE = "ACTIVE";
    public static final String SUBTYPE_PARTNER = "PARTNER";

    public static class GuestAffiliation implements Serializable {

        public static final long serialVersionUID = 1L;

        public String subType;
        public String status;

        public String getStatus() {
            return status;
        }

        public String getSubType() {
            return subType;
        }
    }

    public List<GuestAffiliation> affiliations;

    public GuestAffiliations() {

    }

    public List<GuestAffiliation> getGuestAffiliations() {
        // Never returns null, so callers can iterate the result directly.
        return affiliations != null ? affiliations : Collections.<GuestAffiliation>emptyList();
    }

    public boolean isMepPartner() {
        // True only when some entry has status exactly ACTIVE and subType exactly PARTNER,
        // compared case-sensitively. A null or empty list gives false, and a null entry reached in
        // the list throws NullPointerException.
        return affiliations == null || affiliations.isEmpty() ? false
                : Iterables.any(affiliations, new Predicate<GuestAffiliation>() {
            @Override
            public boolean apply(GuestAffiliation affiliation) {
                return STATUS_ACTIVE.equals(affiliation.getStatus()) &&
                        SUBTYPE_PARTNER.equals(affiliation.getSubType());
            }
        });
    }
}
