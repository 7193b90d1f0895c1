/*
 * Declares profile, avatar, affiliation and payment account lookups and updates, each annotated
 * @Async and returning a Future. Results are read through Future.get(), which blocks until the
 * call completes, as AffiliationsAnalyticsManagerImpl does. Under the Future contract, a failure
 * surfaces from get() as an ExecutionException.
 */
package com.evtetec.wdpro.profile_ui.manager;

import com.evtetec.wdpro.midichlorian.annotations.Async;
import com.evtetec.wdpro.service.model.Affiliations;
import com.evtetec.wdpro.service.model.Avatar;
import com.evtetec.wdpro.service.model.ManagedGuestAffiliation;
import com.evtetec.wdpro.service.model.Profile;
import com.evtetec.wdpro.service.model.ProfileGuestBody;
import com.evtetec.wdpro.service.model.ProfileResponse;
import com.evtetec.wdpro.service.model.payment.PaymentAccountsResult;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public interface ProfileManagerAsyncApiCalls {

    @Async
    @Deprecated
    Future<Map<String, String>> requisiteCheckAsync(String guid);

    @Async
    Future<Profile> getProfileAsync(String swid);

    @Async
    Future<ProfileResponse> updateProfileAsync(final String software_id, final ProfileGuestBody guestBody);

    @Async
    Future<Void> updatePassword(final String swid, final String oldPassword, final String newPassword);

    @Async
    Future<Boolean> checkIfEmailIsRegistered(final String emailAddress);

    @Async
    Future<List<Avatar>> getAllAvatars();

    /**
     * AffiliationsAnalyticsManagerImpl calls this with programCode DLR and blocks on the returned
     * future.
     */
    @Async
    Future<Affiliations> getAffiliations(String swid, String programCode);

    @Async
    Future<List<ManagedGuestAffiliation>> getManagedGuestsAffiliations(String swid, String programCode);

    @Async
    Future<PaymentAccountsResult> getPaymentAccounts(String swid, String programCode);
}
