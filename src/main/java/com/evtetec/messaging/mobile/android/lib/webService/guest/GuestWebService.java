package com.evtetec.messaging.mobile.android.lib.webService.guest;

import com.evtetec.messaging.mobile.android.lib.model.guest.Subscription;
import com.evtetec.messaging.mobile.android.lib.model.guest.impl.GuestImpl;

import d.f.g.y;

import l.b_2;
import l.c.a_2;
import l.c.f_2;
import l.c.i_2;
import l.c.m_2;
import l.c.n;
import l.c.q;

/**
 * Write calls send the guest's etag as If-Match, so they only apply if the guest has not changed
 * since that etag was read.
 */
public interface GuestWebService {

	/* . Guest . */

	@f_2("guests/{externalId}")
	b_2<GuestImpl> getGuest (@q("externalId") final String guestId, @i_2("If-None-Match") final String etag);

	/**
	 * Creation takes no etag, because the guest does not exist yet.
	 */
	@m_2("guests")
	b_2<Void> createGuest (@a_2 final GuestImpl guestRequest);

	@m_2("guests/{externalId}")
	b_2<Void> updateGuest (@q("externalId") final String externalId, @i_2("If-Match") final String etag, @a_2 final y guestRequest);

	/**
	 * Delete sends no If-Match, so it does not depend on the current etag.
	 */
	@l.c.b_2("guests/{externalId}")
	b_2<Void> deleteGuest (@q("externalId") final String externalId);

	/* . Profile . */

	@m_2("guests/{externalId}/profiles/{profileId}/memberships?createList=false&forceUpdate=false&returnUpdatedGuest=true")
	b_2<Void> updateMemberships (
		@q("externalId") final String externalId,
		@q("profileId") final String profileKey,
		@i_2("If-Match") final String etag,
		@a_2 final y memberships);

	/* . Membership . */

	@m_2("guests/{externalId}/profiles/{profileId}/memberships/{listId}/enable")
	b_2<Void> enableMembership (
		@q("externalId") final String externalId,
		@q("profileId") final String profileKey,
		@q("listId") final String listId,
		@i_2("If-Match") final String etag);

	/**
	 * Unlike updateMemberships, this asks the server to create the list if it is missing.
	 */
	@n("guests/{externalId}/profiles/{profileId}/memberships/{listId}?createList=true")
	b_2<Void> putMembership (
		@q("externalId") final String externalId,
		@q("profileId") final String profileKey,
		@q("listId") final String listId,
		@i_2("If-Match") final String etag,
		@a_2 final Subscription membership);

	@m_2("guests/{externalId}/profiles/{profileId}/memberships/{listId}/disable")
	b_2<Void> disableMembership (
		@q("externalId") final String externalId,
		@q("profileId") final String profileKey,
		@q("listId") final String listId,
		@i_2("If-Match") final String etag);

	/**
	 * The last path segment here is a membership id rather than the list id used by the calls
	 * above.
	 */
	@l.c.b_2("guests/{externalId}/profiles/{profileId}/memberships/{membershipId}")
	b_2<Void> deleteMembership (
		@q("externalId") final String externalId,
		@q("profileId") final String profileKey,
		@q("membershipId") final String membershipId,
		@i_2("If-Match") final String etag);

}
