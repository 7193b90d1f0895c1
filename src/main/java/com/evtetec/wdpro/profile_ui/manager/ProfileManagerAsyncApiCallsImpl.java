/*
 * Adapts the user and payment API clients to the ProfileManagerAsyncApiCalls interface. Each
 * interface method wraps one client call in a Callable and passes it to execute. execute runs the
 * call at once on the caller's thread and returns a future that is already done. As a result,
 * every method blocks until its network call finishes, and a thrown exception shows up only when
 * the caller reads the future. The avatar lookup reads the destination id from the park
 * configuration each time it runs.
 */
package com.evtetec.wdpro.profile_ui.manager;

import com.google.common.util.concurrent.Futures;

import com.evtetec.wdpro.commons.ParkAppConfiguration;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.model.AffiliationsCache;
import com.evtetec.wdpro.service.business.PaymentApiClient;
import com.evtetec.wdpro.service.business.UserApiClient;
import com.evtetec.wdpro.service.model.Affiliations;
import com.evtetec.wdpro.service.model.Avatar;
import com.evtetec.wdpro.service.model.ManagedGuestAffiliation;
import com.evtetec.wdpro.service.model.Profile;
import com.evtetec.wdpro.service.model.ProfileGuestBody;
import com.evtetec.wdpro.service.model.ProfileResponse;
import com.evtetec.wdpro.service.model.payment.PaymentAccountsResult;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import javax.inject.Inject;

/**
 * Default implementation of {@link ProfileManagerAsyncApiCalls}, runs the user and payment API calls
 * to fetch or update the guest profile and wraps their results in futures
 */
public class ProfileManagerAsyncApiCallsImpl implements ProfileManagerAsyncApiCalls {

    public final UserApiClient userApiClient;
    public final PaymentApiClient paymentApiClient;
    public final ProfileConfiguration profileConfiguration;
    public final AffiliationsCache affiliationsCache;
    public final ParkAppConfiguration parkAppConfiguration;

    /**
     * Parameter order here is not field order. Both static builders in the factory below pass
     * arguments positionally in this order, so reordering parameters means changing
     * newProfileManagerAsyncApiCallsImpl and provideInstance too.
     */
    @Inject
    public ProfileManagerAsyncApiCallsImpl(ParkAppConfiguration parkAppConfiguration,
                                           UserApiClient userApiClient,
                                           PaymentApiClient paymentApiClient,
                                           ProfileConfiguration profileConfiguration,
                                           AffiliationsCache affiliationsCache) {
        this.userApiClient = userApiClient;
        this.paymentApiClient = paymentApiClient;
        this.profileConfiguration = profileConfiguration;
        this.affiliationsCache = affiliationsCache;
        this.parkAppConfiguration = parkAppConfiguration;
    }

    @Override
    public Future<Boolean> checkIfEmailIsRegistered(final String email) {
        // The pattern is the same in every method below: the client call goes inside a Callable so
        // that execute can turn its return value or exception into a future. The captured
        // arguments are final because the anonymous class reads them.
        return execute(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return userApiClient.checkIfEmailIsRegistered(email);
            }
        });
    }

    /**
     * Runs the call synchronously and returns an already completed future holding its result or its failure.
     */
    public <T> Future<T> execute(Callable<T> callable) {
        try {
            // callable.call() runs here, before the future exists, so by the time it is returned
            // the API call has already finished. get() on it never waits and cancel has nothing to
            // stop.
            return Futures.immediateFuture(callable.call());
        } catch (Exception e) {
            // Checked and runtime exceptions are stored rather than thrown, and the caller sees
            // them as an ExecutionException from Future.get(). Errors are not Exceptions, so they
            // escape this catch and reach the caller directly.
            return Futures.immediateFailedFuture(e);
        }
    }

    @Override
    public Future<Affiliations> getAffiliations(final String swid, final String site) {
        return execute(new Callable<Affiliations>() {
            @Override
            public Affiliations call() throws Exception {
                // Goes through userApiClient.noCache() before the call, as
                // getManagedGuestsAffiliations does. The other user calls in this class use
                // userApiClient directly.
                return userApiClient.noCache().getAffiliations(swid, site);
            }
        });
    }

    @Override
    public Future<List<Avatar>> getAllAvatars() {
        return execute(new Callable<List<Avatar>>() {
            @Override
            public List<Avatar> call() throws Exception {
                // The destination id is fetched on every call rather than stored, so a
                // configuration change applies to the next avatar fetch.
                return userApiClient.getAllAvatars(parkAppConfiguration.getDestinationId());
            }
        });
    }

    @Override
    public Future<List<ManagedGuestAffiliation>> getManagedGuestsAffiliations(final String swid, final String site) {
        return execute(new Callable<List<ManagedGuestAffiliation>>() {
            @Override
            public List<ManagedGuestAffiliation> call() throws Exception {
                return userApiClient.noCache().getManagedGuestsAffiliations(swid, site);
            }
        });
    }

    @Override
    public Future<PaymentAccountsResult> getPaymentAccounts(final String swid, final String chargeAccountId) {
        return execute(new Callable<PaymentAccountsResult>() {
            @Override
            public PaymentAccountsResult call() throws Exception {
                return paymentApiClient.getPaymentAccounts(swid, chargeAccountId);
            }
        });
    }

    @Override
    public Future<Profile> getProfileAsync(final String swid) {
        return execute(new Callable<Profile>() {
            @Override
            public Profile call() throws Exception {
                return userApiClient.getProfile(swid);
            }
        });
    }

    @Override
    public Future<Map<String, String>> requisiteCheckAsync(final String swid) {
        return execute(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                return userApiClient.requisiteCheck(swid);
            }
        });
    }

    @Override
    public Future<Void> updatePassword(final String swid, final String oldPassword, final String newPassword) {
        return execute(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                userApiClient.updatePassword(swid, oldPassword, newPassword);
                // A Callable<Void> must still return a value, and null is the only Void value. A
                // successful password update therefore yields a future whose get() returns null,
                // while a failure yields a failed future.
                return null;
            }
        });
    }

    @Override
    public Future<ProfileResponse> updateProfileAsync(final String swid, final ProfileGuestBody profileGuestBody) {
        return execute(new Callable<ProfileResponse>() {
            @Override
            public ProfileResponse call() throws Exception {
                return userApiClient.updateProfile(swid, profileGuestBody);
            }
        });
    }
}
