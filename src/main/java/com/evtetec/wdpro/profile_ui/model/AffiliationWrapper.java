/*
 * Pairs an affiliation record with a managed guest profile so the two travel as one value. The
 * fields are public and mutable, the getters simply return them, and the constructor accepts
 * either argument as null without checks.
 */
package com.evtetec.wdpro.profile_ui.model;

import com.evtetec.wdpro.service.model.Affiliations;
import com.evtetec.wdpro.service.model.ManagedGuestAffiliation;

public class AffiliationWrapper {

    public Affiliations.Affiliation affiliation;
    public ManagedGuestAffiliation.ManagedGuestProfile guestProfile;

    public AffiliationWrapper(Affiliations.Affiliation affiliation,
                              ManagedGuestAffiliation.ManagedGuestProfile guestProfile) {
        this.affiliation = affiliation;
        this.guestProfile = guestProfile;
    }

    public Affiliations.Affiliation getAffiliation() {
        return affiliation;
    }

    public ManagedGuestAffiliation.ManagedGuestProfile getGuestProfile() {
        return guestProfile;
    }
}
