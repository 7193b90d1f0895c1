package com.evtetec.messaging.mobile.android.lib.webService.profile;

import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfileImpl;

import d.f.g.y;

import l.b_2;
import l.c.a_2;
import l.c.i_2;
import l.c.m_2;
import l.c.n;
import l.c.q;

/**
 * Every call except updateLocation takes an If-Match value from the caller.
 */
public interface ProfileWebService
{
    /**
     * Adds a profile to the guest.
     */
    @m_2("guests/{externalId}/profiles")
    b_2<Void> createProfile(@q("externalId") String externalId, @i_2("If-Match") String ifMatch, @a_2 DeliveryProfileImpl profile);

    /**
     * Disables the specified profile.
     */
    @m_2("guests/{externalId}/profiles/{profileId}/disable")
    b_2<y> disableProfile(@q("externalId") String externalId, @q("profileId") String profileId, @i_2("If-Match") String ifMatch);

    /**
     * Updates a profile.
     */
    @m_2("guests/{externalId}/profiles/{profileId}")
    b_2<Void> updateProfile(@q("externalId") String externalId, @q("profileId") String profileId, @i_2("If-Match") String ifMatch, @a_2 y payload);

    /**
     * Enables the specified profile.
     */
    @m_2("guests/{externalId}/profiles/{profileId}/enable")
    b_2<Void> enableProfile(@q("externalId") String externalId, @q("profileId") String profileId, @i_2("If-Match") String ifMatch);

    /**
     * Unlike the other calls, this one uses a different request annotation and takes no If-Match
     * value.
     */
    @n("guests/{externalId}/profiles/{profileId}/location")
    b_2<y> updateLocation(@q("externalId") String externalId, @q("profileId") String profileId, @a_2 y payload);
}
