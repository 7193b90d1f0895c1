/*
 * Wraps profile, login, account and affiliation operations so each returns an event that carries
 * either a result or a captured exception plus outcome flags, instead of throwing. Most methods
 * follow one pattern: create the event, call UserApiClient, PaymentApiClient or
 * AuthenticationManager, set the result on success, and on a checked exception store it and set
 * any matching flags. Login, SSO login and logout change the session in a fixed order:
 * authentication first, then messaging subscription, SSO state and the OAuth notifier broadcast.
 * Password rule failures from several flows all pass through credentialsExceptionHandler. The bulk
 * loaders start several futures from ProfileManagerAsyncApiCalls and collect each result
 * separately, so one failure does not hide the others.
 */
package com.evtetec.wdpro.profile_ui.manager;

import com.google.common.collect.FluentIterable;

import android.accounts.AuthenticatorException;

import com.evtetec.wdpro.commons.CommonsMapConfiguration;
import com.evtetec.wdpro.commons.ParkAppConfiguration;
import com.evtetec.wdpro.commons.Time;
import com.evtetec.wdpro.commons.monitor.LocationMonitor;
import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.httpclient.UnSuccessStatusException;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.httpclient.authentication.model.AccessTokenStatus;
import com.evtetec.wdpro.httpclient.authentication.model.LoginResponse;
import com.evtetec.wdpro.httpclient.authentication.model.ServiceError;
import com.evtetec.wdpro.midichlorian.ExceptionAwareEvent;
import com.evtetec.wdpro.midichlorian.InvocationCache;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.authentication.OAuthNotifier;
import com.evtetec.wdpro.profile_ui.model.AffiliationsCache;
import com.evtetec.wdpro.profile_ui.model.adapter_items.UiAvatar;
import com.evtetec.wdpro.profile_ui.sso.SSOHelper;
import com.evtetec.wdpro.profile_ui.utils.AvatarUtils;
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites;
import com.evtetec.wdpro.profile_ui.utils.PasswordStoreHelper;
import com.evtetec.wdpro.profile_ui.utils.ProfileUtils;
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessaging;
import com.evtetec.wdpro.service.business.PaymentApiClient;
import com.evtetec.wdpro.service.business.UserApiClient;
import com.evtetec.wdpro.service.business.UserErrorHandler.CredentialsException;
import com.evtetec.wdpro.service.business.UserErrorHandler.IncrementalRegistrationKidException;
import com.evtetec.wdpro.service.business.UserErrorHandler.InvalidAddressException;
import com.evtetec.wdpro.service.business.UserErrorHandler.InvalidEmailException;
import com.evtetec.wdpro.service.business.UserErrorHandler.InvalidOldPasswordException;
import com.evtetec.wdpro.service.business.UserErrorHandler.InvalidPasswordException;
import com.evtetec.wdpro.service.business.UserErrorHandler.InvalidPasswordLikePhoneNumberException;
import com.evtetec.wdpro.service.business.UserErrorHandler.InvalidPasswordMissingExpectedCharsException;
import com.evtetec.wdpro.service.business.UserErrorHandler.InvalidPasswordSizeException;
import com.evtetec.wdpro.service.business.UserErrorHandler.InvalidPasswordTooCommonsException;
import com.evtetec.wdpro.service.business.UserErrorHandler.InvalidPasswordUsingProfileInformationException;
import com.evtetec.wdpro.service.business.UserErrorHandler.InvalidRedeemTokenException;
import com.evtetec.wdpro.service.business.UserErrorHandler.InvalidValueFilthyException;
import com.evtetec.wdpro.service.business.UserErrorHandler.PasswordSameAsOtherFieldsException;
import com.evtetec.wdpro.service.business.UserErrorHandler.PinCodeExpireException;
import com.evtetec.wdpro.service.business.UserErrorHandler.UserAlreadyExistException;
import com.evtetec.wdpro.service.business.UserErrorHandler.WrongUserCredentialsException;
import com.evtetec.wdpro.service.model.Address;
import com.evtetec.wdpro.service.model.Affiliations;
import com.evtetec.wdpro.service.model.Avatar;
import com.evtetec.wdpro.service.model.GuestError;
import com.evtetec.wdpro.service.model.ManagedGuestAffiliation;
import com.evtetec.wdpro.service.model.PersonName;
import com.evtetec.wdpro.service.model.Phone;
import com.evtetec.wdpro.service.model.Profile;
import com.evtetec.wdpro.service.model.ProfileEnvironment;
import com.evtetec.wdpro.service.model.ProfileGuestBody;
import com.evtetec.wdpro.service.model.ProfileGuestBody.ProfileGuestBodyBuilder;
import com.evtetec.wdpro.service.model.ProfileResponse;
import com.evtetec.wdpro.service.model.RedeemResponse;
import com.evtetec.wdpro.service.model.Subscription;
import com.evtetec.wdpro.service.model.UserMinimumProfile;
import com.evtetec.wdpro.service.model.payment.PaymentAccountsResult;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Implementation of {@link ProfileManager}
 */
public class ProfileManagerImpl implements ProfileManager {

    /**
     * Supplies the futures used by resetPasswordViaEmail, the bulk loaders and getPaymentAccounts;
     * its get() calls block the calling thread.
     */
    public final ProfileManagerAsyncApiCalls profileManagerAsyncApiCalls;
    public final UserApiClient userApiClient;
    public final PaymentApiClient paymentApiClient;
    public final AuthenticationManager authenticationManager;
    /**
     * Cleared with invalidateAll() on both logout paths, so cached results from the previous user
     * are dropped.
     */
    public final InvocationCache cache;
    public final ProfileEnvironment profileEnvironment;
    public final Time time;
    public final ProfileConfiguration profileConfiguration;
    public final CommonsMapConfiguration mapConfiguration;
    /**
     * Checked for null in retrieveProfileAfterLogin; when it is null, the in-bounds flag passed to
     * LoginRequisites is false.
     */
    public final LocationMonitor locationMonitor;
    public final RefUnifyMessaging unifyMessaging;
    public final SSOHelper ssoHelper;
    public final OAuthNotifier oAuthNotifier;
    /**
     * Backs getAffiliations: read first, and written only after a successful network fetch.
     */
    public final AffiliationsCache affiliationsCache;
    /**
     * Written on successful loginUser and cleared on some failed logins; see the condition in
     * loginUser.
     */
    public final PasswordStoreHelper passwordStoreHelper;
    public final ParkAppConfiguration parkAppConfiguration;

    /**
     * The constructor takes passwordStoreHelper before affiliationsCache, the opposite of the
     * field order, so anyone building this by hand must follow the parameter list. Each argument
     * is assigned once to its final field.
     */
    @Inject public ProfileManagerImpl(final ProfileManagerAsyncApiCalls profileManagerAsyncApiCalls, //
            final UserApiClient userApiClient, //
            final PaymentApiClient paymentApiClient, //
            final AuthenticationManager authenticationManager, //
            final InvocationCache cache, //
            final ProfileEnvironment profileEnvironment, //
            final Time time, //
            final ProfileConfiguration profileConfiguration, //
            final CommonsMapConfiguration mapConfiguration, //
            final LocationMonitor locationMonitor, //
            final RefUnifyMessaging unifyMessaging, //
            final SSOHelper ssoHelper, //
            final OAuthNotifier oAuthNotifier, //
            final PasswordStoreHelper passwordStoreHelper, //
            final AffiliationsCache affiliationsCache, //
            final ParkAppConfiguration parkAppConfiguration) {
        this.profileManagerAsyncApiCalls = profileManagerAsyncApiCalls;
        this.userApiClient = userApiClient;
        this.authenticationManager = authenticationManager;
        this.paymentApiClient = paymentApiClient;
        this.cache = cache;
        this.profileEnvironment = profileEnvironment;
        this.time = time;
        this.profileConfiguration = profileConfiguration;
        this.mapConfiguration = mapConfiguration;
        this.locationMonitor = locationMonitor;
        this.unifyMessaging = unifyMessaging;
        this.ssoHelper = ssoHelper;
        this.oAuthNotifier = oAuthNotifier;
        this.affiliationsCache = affiliationsCache;
        this.passwordStoreHelper = passwordStoreHelper;
        this.parkAppConfiguration = parkAppConfiguration;
    }

    /**
     * The swid is read first because the token lookup is keyed by it, and the token is then passed
     * in to get its status. All setters run only after the three calls succeed. On IOException or
     * AuthenticatorException the event is returned with no swid, no token, no result and no stored
     * exception, so callers can only detect failure by the missing result.
     */
    @Override public FetchUserAccessEvent fetchUserAccessInfo() {
        FetchUserAccessEvent fetchUserAccessEvent = new FetchUserAccessEvent();
        try {
            String swid = authenticationManager.getUserSwid();
            String accessToken = authenticationManager.getAuthToken("com.evtetec.android.guest", swid, false);
            AccessTokenStatus accessTokenStatus = authenticationManager.getAccessTokenStatus(accessToken);

            fetchUserAccessEvent.setSwid(swid);
            fetchUserAccessEvent.setAccessToken(accessToken);
            fetchUserAccessEvent.setAccessTokenStatus(accessTokenStatus);
            fetchUserAccessEvent.setResult(true);
        } catch (IOException e) {
            DLog.e(e, "Error getting access token status");
            e.printStackTrace();
        } catch (AuthenticatorException e) {
            DLog.e(e, "Error getting access token");
            e.printStackTrace();
        }
        return fetchUserAccessEvent;
    }

    /**
     * Passes the same object as both the flag holder and the exception holder. The cast needs the
     * runtime event to also be an ExceptionAwareEvent, or a ClassCastException is thrown at this
     * call.
     */
    private void credentialsExceptionHandler(CredentialsException e, InvalidPasswordState event) {
        credentialsExceptionHandler(e, event, (ExceptionAwareEvent) event);
    }

    /**
     * The order on success matters. The full profile is loaded first, and if that throws
     * IOException the catch below runs: no result is set, messaging is not subscribed, the
     * password is not stored and no login broadcast is sent. On an unauthenticated response, only
     * the failure flags are copied and the stored password may be cleared.
     */
    @Override public LoginDataEvent loginUser(String username, String password) {
        LoginDataEvent loginDataEvent = new LoginDataEvent();
        try {
            LoginResponse loginResult = authenticationManager.login(username, password);
            if (loginResult.isAuthenticated()) {
                String swid = loginResult.getSwid();
                // Attaches LoginRequisites (profile, login response, configuration and location
                // flag) to this event before the swid result is set.
                retrieveProfileAfterLogin(loginDataEvent, loginResult, swid);
                loginDataEvent.setResult(swid);
                //Register swid in unifyMessaging and subscribe to its recipient lists
                unifyMessaging.subscribeToSwidRecipientLists(swid);
                // Runs after the swid subscription, so SSO state is refreshed only once messaging
                // knows the new user.
                ssoHelper.updateState();
                // The password is stored only on an authenticated login; the failure branch below
                // can only delete it.
                passwordStoreHelper.storePassword(password);

                // Sent last, so subscribers see a session whose profile, messaging and SSO state
                // are already updated.
                oAuthNotifier.notifySubscribersLogIn();
            } else {
                // Each failure reason from the login response is copied as a separate flag, so
                // more than one can be true at once.
                loginDataEvent.setAccountLocked(loginResult.isAccountLocked());
                loginDataEvent.setWrongCredentials(loginResult.hasWrongCredentials());
                loginDataEvent.setGatedAgeBand(loginResult.isGatedAgeBand());
                loginDataEvent.setAccountSecurityLocked(loginResult.isAccountSecurityLocked());
                // delete the stored password when the feature is off or the credentials were wrong
                if (!passwordStoreHelper.isFeatureEnabled() ||
                        (passwordStoreHelper.isFeatureEnabled() && loginResult.hasWrongCredentials())) {
                    // With the feature enabled and only an account lock reported (credentials not
                    // wrong), the stored password is kept.
                    passwordStoreHelper.deletePassword();
                }
            }

        } catch (JSONException e) {
            // The three catch blocks store the exception and log it, but set none of the failure
            // flags.
            loginDataEvent.setException(e);
            DLog.e(e, "JsonException logging in");
        } catch (IOException e) {
            loginDataEvent.setException(e);
            DLog.e(e, "Error logging in");
        } catch (AuthenticatorException e) {
            loginDataEvent.setException(e);
            DLog.e(e, "Error logging in");
        }
        return loginDataEvent;
    }

    @Override public LogoutDataEvent logoutUser() {
        LogoutDataEvent event = new LogoutDataEvent();
        //Unregister swid in unifyMessaging
        unifyMessaging.unsubscribeSwid(authenticationManager.getUserSwid());
        authenticationManager.logout();
        // Clears invocation results cached for the signed-out user before anonymous subscriptions
        // are set up.
        cache.invalidateAll();
        // Re-registers messaging with no swid and the English language code, so the device stays
        // subscribed as an anonymous user.
        unifyMessaging.subscribeToAllRecipientLists(null, Locale.ENGLISH.getLanguage());
        ssoHelper.updateState();

        oAuthNotifier.notifySubscribersLogOut();
        // No step here is caught, so the result is true whenever the method returns normally.
        event.setResult(true);
        return event;
    }

    /**
     * Same steps as logoutUser, except that it calls logoutCurrentApp, skips
     * ssoHelper.updateState(), and sends the current-app logout notification instead.
     */
    @Override public LogoutDataEvent logoutUserFromCurrentApp() {
        LogoutDataEvent event = new LogoutDataEvent();
        //Unregister swid in unifyMessaging
        unifyMessaging.unsubscribeSwid(authenticationManager.getUserSwid());
        authenticationManager.logoutCurrentApp();
        cache.invalidateAll();
        unifyMessaging.subscribeToAllRecipientLists(null, Locale.ENGLISH.getLanguage());
        oAuthNotifier.notifySubscribersLogOutFromCurrentApp();
        event.setResult(true);
        return event;
    }

    /**
     * A null swid makes no request and returns an event with neither a result nor an exception.
     */
    @Override public ProfileDataEvent fetchProfile(String swid) {
        ProfileDataEvent profileDataEvent = new ProfileDataEvent();
        try {
            if (swid != null) {
                Profile profile = userApiClient.getProfile(swid);
                // The home phone entry is initialised on the fetched profile before it is handed
                // back.
                ProfileUtils.initializeHomePhone(profile);
                profileDataEvent.setResult(profile);
            }
        } catch (IOException e) {
            DLog.e(e, "Error getting profile");
            profileDataEvent.setException(e);
        }
        return profileDataEvent;
    }

    /**
     * The two calls run one after the other. Both setters run only after both succeed, so a
     * payment failure after a good profile fetch leaves the profile unset as well. The payment
     * call needs the caller's access token.
     */
    @Override public ProfileAndPaymentEvent fetchProfileAndPaymentAccounts(String swid, String accessToken) {
        ProfileAndPaymentEvent profileAndPaymentEvent = new ProfileAndPaymentEvent();
        try {
            Profile profile = userApiClient.getProfile(swid);
            PaymentAccountsResult paymentAccountsResult = paymentApiClient.getPaymentAccounts(swid, accessToken);
            profileAndPaymentEvent.setProfile(profile);
            profileAndPaymentEvent.setResult(paymentAccountsResult);
        } catch (IOException e) {
            DLog.e(e, "Error getting profile");
            profileAndPaymentEvent.setException(e);
        }
        return profileAndPaymentEvent;
    }

    @Override public JWTEvent getJwt() {
        JWTEvent jwtEvent = new JWTEvent();
        try {
            // Any AuthenticatorException is stored on the event and logged; the result stays
            // unset.
            jwtEvent.setResult(authenticationManager.getJwtToken());
        } catch (AuthenticatorException e) {
            jwtEvent.setException(e);
            DLog.e(e, "Error getting JWT");
            e.printStackTrace();
        }
        return jwtEvent;
    }

    @Override public CreateAccountDataEvent createNewAccount(String email, String password, String firstName,
            Calendar dateOfBirth, String lastName, String zipCode, Map<String, Boolean> subscriptions,
            List<String> legalAssertions, Address address) {
        // Sends the account to the service, stores the returned login so the new user is signed
        // in, then subscribes messaging to the new swid. Known service rejections become flags on
        // the event; password rule failures go through credentialsExceptionHandler.
        CreateAccountDataEvent createAccountDataEvent = new CreateAccountDataEvent();
        try {
            ImmutableList<Address> addresses = null;

            if (address != null) {
                // The given address is sent unchanged plus a copy typed SHIPPING, so two entries
                // reach the service. With no address the list stays null.
                Address.AddressBuilder builder = new Address.AddressBuilder(address);
                builder.setType("SHIPPING");
                Address shippingAddress = new Address(builder);
                addresses = ImmutableList.of(address, shippingAddress);
            }

            LoginResponse createAccount = userApiClient.createNewAccount(email, password, firstName, dateOfBirth,
                    lastName, zipCode, subscriptions, legalAssertions, addresses);
            // Credentials are stored before the swid result is set and before messaging is
            // subscribed. A failure here skips both.
            authenticationManager.storeCredentials(createAccount);
            createAccountDataEvent.setResult(createAccount.getSwid());

            //Update unifyMessaging registration
            unifyMessaging.subscribeToSwidRecipientLists(createAccount.getSwid());

        } catch (IOException e) {
            createAccountDataEvent.setException(e);
            DLog.e(e, "Error creating new account");
        } catch (UserAlreadyExistException e) {
            createAccountDataEvent.setException(e);
            createAccountDataEvent.setAlreadyTaken(true);
            DLog.e(e, "Error user already registered");
        } catch (InvalidAddressException e) {
            createAccountDataEvent.setException(e);
            createAccountDataEvent.setInvalidAddress(true);
            DLog.e(e, "Error address invalid");
        } catch (InvalidValueFilthyException e) {
            createAccountDataEvent.setException(e);
            createAccountDataEvent.setInvalidValueFilthy(true);
            DLog.e(e, "Error invalid value filthy");
        } catch (JSONException e) {
            // This branch sets only the errorLoggingIn flag; unlike the others, it stores no
            // exception on the event.
            createAccountDataEvent.setErrorLoggingIn(true);
            DLog.e(e, "Error logging in");
        } catch (CredentialsException e) {
            // Relies on CreateAccountDataEvent also being an InvalidPasswordState, so password
            // rule failures become specific flags.
            credentialsExceptionHandler(e, createAccountDataEvent);
        } catch (AuthenticatorException e) {
            createAccountDataEvent.setException(e);
            DLog.e(e, "Error creating new account");
        }
        return createAccountDataEvent;
    }

    @Override public FetchAffiliationEvent fetchAffiliations(String swid) {
        FetchAffiliationEvent fetchAffiliationEvent = new FetchAffiliationEvent();
        try {
            // A synchronous fetch with no filter argument, unlike fetchManagedGuestAffiliations,
            // which passes "DLR".
            fetchAffiliationEvent.setResult(userApiClient.getAffiliations(swid));
        } catch (IOException e) {
            fetchAffiliationEvent.setException(e);
            DLog.e(e, "Error fetching affiliations");
        }
        return fetchAffiliationEvent;
    }

    @Override public ResetPasswordEvent resetPassword(String email, String pinCode, String password,
            String confirmPassword, String emailCollectionToken) {
        ResetPasswordEvent resetPasswordEvent = new ResetPasswordEvent();
        try {
            // The PIN-based reset. Success sets the result to true. An expired PIN, an invalid
            // value and password rule failures each set their own flag; other IOExceptions only
            // store the exception.
            userApiClient.resetPassword(email, pinCode, password, confirmPassword, emailCollectionToken);
            resetPasswordEvent.setResult(true);
        } catch (IOException e) {
            resetPasswordEvent.setException(e);
            DLog.e(e, "Error resetting password.");
        } catch (PinCodeExpireException e) {
            resetPasswordEvent.setPinCodeExpired(true);
            resetPasswordEvent.setException(e);
        } catch (InvalidValueFilthyException e) {
            resetPasswordEvent.setException(e);
            resetPasswordEvent.setInvalidValueFilthy(true);
        } catch (CredentialsException e) {
            credentialsExceptionHandler(e, resetPasswordEvent);
        }

        return resetPasswordEvent;
    }

    @Override
    public ResetPasswordEvent resetPassword(String code, String password, RedeemResponse redeemResponse) {
        ResetPasswordEvent resetPasswordEvent = new ResetPasswordEvent();
        try {
            // A RedeemResponse passed in by the caller is reused and no redeem request is sent.
            // Only when it is null is the code redeemed here.
            RedeemResponse response = redeemResponse;
            if (response == null) {
                response = userApiClient.redeemCode(code);
            }
            // The response is stored before the password change, so callers still get it when
            // changePassword fails.
            resetPasswordEvent.setRedeemResponse(response);
            // The new password is set with the access token and login value from the redeem
            // response, not with a user session.
            userApiClient.changePassword(response.getAccessToken(), response.getLoginValue(), password);
            resetPasswordEvent.setResult(true);
        } catch (InvalidRedeemTokenException e) {
            resetPasswordEvent.setException(e);
            resetPasswordEvent.setRedeemTokenInvalid(true);
        } catch (IOException e) {
            resetPasswordEvent.setException(e);
            DLog.e(e, "Error resetting password.");
        } catch (CredentialsException e) {
            credentialsExceptionHandler(e, resetPasswordEvent);
        }

        return resetPasswordEvent;
    }

    @Override public ResetPasswordEvent resetPasswordViaEmail(String email, Date birthDate, String firstName,
            String lastName) {
        ResetPasswordEvent resetPasswordEvent = new ResetPasswordEvent();
        try {
            // first call checkIfEmailIsRegistered
            profileManagerAsyncApiCalls.checkIfEmailIsRegistered(email).get();
            resetPasswordEvent.setResult(true);
        } catch (InterruptedException e) {
            // An interrupted wait is recorded like a failure; the email is not sent.
            resetPasswordEvent.setException(e);
            DLog.e(e, "Error validating email");
        } catch (ExecutionException e) {
            // The status exception is looked for two causes deep, as the future's
            // ExecutionException wraps another exception that wraps it. A 400 hands the same event
            // to sendEmailResetPassword. Any other status code records the exception on the event.
            if (e.getCause().getCause() instanceof UnSuccessStatusException) {
                if (((UnSuccessStatusException) e.getCause().getCause()).getStatusCode() == HttpURLConnection.HTTP_BAD_REQUEST) { // on status code 400, continue with the "forgot/password" endpoint
                    // Birth date and names are used only here. sendEmailResetPassword writes its
                    // outcome into this same event, so the event returned below reflects the email
                    // request.
                    sendEmailResetPassword(email, birthDate, firstName, lastName, resetPasswordEvent);
                } else {
                    resetPasswordEvent.setException(e);
                    DLog.e(e, "Error validating email");
                }
            } else {
                // A failure whose inner cause is not an UnSuccessStatusException is stored without
                // trying the email endpoint.
                resetPasswordEvent.setException(e);
                DLog.e(e, "Error validating email");
            }
        }

        return resetPasswordEvent;
    }

    @Override
    public JWTDataEvent fetchJWT(String swid, UserApiClient.JwtClaim[] jwtClaims) {
        JWTDataEvent jwtDataEvent = new JWTDataEvent();
        try {
            // The claims array is passed through unchanged to the service.
            jwtDataEvent.setResult(userApiClient.getJWT(swid, jwtClaims));
        } catch (IOException e) {
            DLog.e(e, "Error getting JWT");
            jwtDataEvent.setException(e);
        }
        return jwtDataEvent;
    }

    @Override public IncrementalRegistrationEvent updateIncrementalRegistration(LoginRequisites loginRequisites,
            Optional<PersonName> optionalPersonNameInput, Optional<Calendar> optionalDOBInput, Optional<String> optionalEmail,
            Optional<Boolean> optionalLegalAssertions, Optional<Map<String, Boolean>> subscriptions,
            Optional<Address> optionalBillingAddress, List<String> nonOptionalLegalAssertions) {
        // Builds one profile update from whichever optional inputs are present. Each present input
        // sets changeMade. If none is present, no request is sent and the event comes back with
        // neither a result nor an exception. A missing billing address still copies the existing
        // addresses into the builder, but that alone does not count as a change.
        IncrementalRegistrationEvent event = new IncrementalRegistrationEvent();
        String swid = loginRequisites.getSwid();
        Profile profile = loginRequisites.getProfile();
        boolean changeMade = false;
        ProfileGuestBodyBuilder builder = new ProfileGuestBodyBuilder(profile);
        if (optionalPersonNameInput.isPresent()) {
            // Inside this branch the input is present, so or() returns it. Each missing name part
            // is sent as an empty string.
            PersonName name = optionalPersonNameInput.or(profile.getName());
            builder.setTitle(name.getTitle().or("")).setFirstName(name.getFirstName().or(""))
                    .setMiddleName(name.getMiddleName().or("")).setLastName(name.getLastName().or(""))
                    .setSuffix(name.getSuffix().or(""));
            // The email is applied only together with a name. An email given without a name is
            // ignored.
            if (optionalEmail.isPresent()) {
                builder.setEmail(optionalEmail.get());
            }
            changeMade = true;
        }
        if (optionalDOBInput.isPresent()) {
            // The date of birth is formatted with the service date formatter from Time before it
            // is set.
            String dateOfBirth = time.getServiceDateFormatter().format(optionalDOBInput.get().getTime());
            builder.setDateOfBirth(dateOfBirth);
            changeMade = true;
        }
        if (subscriptions.isPresent()) {
            List<Subscription> subscriptionList = new ArrayList<>();
            // Each map entry becomes one Subscription of name and flag; an empty map sends an
            // empty list.
            for (Entry<String, Boolean> entry : subscriptions.get().entrySet()) {
                subscriptionList.add(new Subscription(entry.getKey(), entry.getValue()));
            }
            builder.setSubscriptions(subscriptionList);
            changeMade = true;
        }
        if (optionalLegalAssertions.isPresent()) {
            // Only the presence of the Optional is tested; its Boolean value is not read. For
            // example, Optional.of(false) still sends nonOptionalLegalAssertions.
            builder.setLegalAssertions(nonOptionalLegalAssertions);
            changeMade = true;
        }
        if (optionalBillingAddress.isPresent()) {
            ImmutableList<Address> addresses;
            if (profile.getShippingAddress() == null) {
                // without a shipping address, the billing address is sent as shipping too
                Address.AddressBuilder addressBuilder = new Address.AddressBuilder(optionalBillingAddress.get());
                addressBuilder.setType("SHIPPING");
                Address shippingAddress = new Address(addressBuilder);
                // Two entries result: the billing address and a SHIPPING copy of it.
                addresses = ImmutableList.of(optionalBillingAddress.get(), shippingAddress);
            } else {
                // An existing shipping address is left out of the request, so only the billing
                // entry is sent.
                addresses = ImmutableList.of(optionalBillingAddress.get());
            }
            builder.setAddresses(addresses);
            changeMade = true;
        } else { //pass on existing address records
            builder.setAddresses(profile.addresses);
        }
        // Only this block talks to the service; every path above only fills the builder.
        if (changeMade) {
            try {
                userApiClient.updateProfile(swid, builder.build());
                event.setResult(true);
            } catch (InvalidValueFilthyException e) {
                event.setException(e);
                DLog.e(e, "Error updating profile info");
            } catch (IOException e) {
                event.setException(e);
                DLog.e(e, "Error updating profile info");
            } catch (InvalidAddressException e) {
                event.setException(e);
                // The billing flag is set only when the address error concerns billing; other
                // address errors only store the exception.
                if (e.isBillingAddressError()) {
                    event.setInvalidBillingAddress(true);
                }
                DLog.e(e, "Error address invalid");
            } catch (UserAlreadyExistException e) {
                event.setException(e);
                DLog.e(e, "Error user already exists");
            } catch (IncrementalRegistrationKidException e) {
                event.setException(e);
                // Sets the flag that marks a kid user reached during incremental registration,
                // alongside the stored exception.
                event.setIncrementalRegistrationKidUser(true);
                DLog.e(e, "Error kid user in incremental registration");
            }
        }
        return event;
    }

    @Override public FetchClientConfigurationEvent getClientConfiguration(String accessToken) {
        FetchClientConfigurationEvent clientConfigurationEvent = new FetchClientConfigurationEvent();
        try {
            // The access token is passed straight to the service; failures are stored and logged.
            clientConfigurationEvent.setResult(userApiClient.getClientConfiguration(accessToken));
        } catch (IOException e) {
            clientConfigurationEvent.setException(e);
            DLog.e(e, "Error fetching client configuration");
        }
        return clientConfigurationEvent;
    }

    @Override public UpdatePasswordEvent updatePassword(String email, String currentPassword, String newPassword) {
        UpdatePasswordEvent updatePasswordEvent = new UpdatePasswordEvent();
        try {
            // Password rule failures are mapped to flags through credentialsExceptionHandler; an
            // invalid value sets its own flag.
            userApiClient.updatePassword(email, currentPassword, newPassword);
            updatePasswordEvent.setResult(true);
        } catch (InvalidValueFilthyException e) {
            updatePasswordEvent.setException(e);
            updatePasswordEvent.setInvalidValueFilthy(true);
        } catch (IOException e) {
            updatePasswordEvent.setException(e);
            DLog.e(e, "Error updating user's password");
        } catch (CredentialsException e) {
            credentialsExceptionHandler(e, updatePasswordEvent);
        }
        return updatePasswordEvent;
    }

    @Override
    public UpdateAvatarEvent updateAvatar(String swid, UiAvatar avatar) {
        // The avatar is changed on the server first; the local user data is changed only after
        // that call succeeds.
        UpdateAvatarEvent updateAvatarEvent = new UpdateAvatarEvent();
        try {
            userApiClient.updateAvatar(swid, avatar.getId());

            // getUserData() is cast to UserMinimumProfile, so the stored user data has to be of
            // that type. The UI avatar is converted back to a service Avatar before it is saved.
            UserMinimumProfile userMinimumProfile = (UserMinimumProfile) authenticationManager.getUserData();
            userMinimumProfile.setAvatar(AvatarUtils.avatarFromUiAvatar().apply(avatar));
            authenticationManager.updateUserData(userMinimumProfile);

            updateAvatarEvent.setResult(true);
        } catch (JSONException e) {
            updateAvatarEvent.setException(e);
            DLog.e(e, "Error updating avatar");
        } catch (IOException e) {
            updateAvatarEvent.setException(e);
            DLog.e(e, "Error updating avatar");
        }
        return updateAvatarEvent;
    }

    @Override
    public SSOLoginDataEvent checkSSOAuthentication() {
        // When SSO authentication is not required, the event is returned with only that flag set:
        // no login, no result, no exception.
        boolean ssoAuthenticationRequired = authenticationManager.isSSOAuthenticationRequired();
        SSOLoginDataEvent ssoLoginDataEvent = new SSOLoginDataEvent(ssoAuthenticationRequired);
        if (ssoAuthenticationRequired) {
            try {
                // Logs in with the stored refresh token instead of a username and password.
                LoginResponse loginResult = authenticationManager.loginWithRefreshToken();
                if (loginResult.isAuthenticated()) {
                    String swid = loginResult.getSwid();
                    userApiClient.getCompactProfile(swid);

                    // when mandatory fields are missing, load the full profile for incremental registration
                    if (requiresIncrementalRegistration(loginResult)) {
                        // SSOLoginDataEvent is passed where a LoginDataEvent is expected, so
                        // LoginRequisites is attached only when mandatory fields are missing.
                        retrieveProfileAfterLogin(ssoLoginDataEvent, loginResult, swid);
                    }
                    ssoLoginDataEvent.setResult(swid);

                    //Update unifyMessaging registration
                    unifyMessaging.subscribeToSwidRecipientLists(swid);
                    // Messaging subscription and SSO state follow the same order as loginUser
                    // before the SSO login broadcast.
                    ssoHelper.updateState();

                    oAuthNotifier.notifySubscribersLogInSSO();
                } else {
                    boolean accountLocked = loginResult.isAccountLocked();
                    ssoLoginDataEvent.setAccountLocked(accountLocked);
                    boolean wrongCredentials = loginResult.hasWrongCredentials();
                    ssoLoginDataEvent.setWrongCredentials(wrongCredentials);
                    boolean gatedAgeBand = loginResult.isGatedAgeBand();
                    ssoLoginDataEvent.setGatedAgeBand(gatedAgeBand);
                    boolean accountSecurityLocked = loginResult.isAccountSecurityLocked();
                    ssoLoginDataEvent.setAccountSecurityLocked(accountSecurityLocked);
                    // Any failure flag ends the stored session. An unauthenticated response with
                    // none of the four flags keeps it.
                    if (accountLocked || wrongCredentials || gatedAgeBand || accountSecurityLocked) {
                        authenticationManager.logout();
                    }
                }
            } catch (JSONException e) {
                ssoLoginDataEvent.setException(e);
                DLog.e(e, "JsonException logging in");
            } catch (IOException e) {
                ssoLoginDataEvent.setException(e);
                DLog.e(e, "Error logging in");
            } catch (AuthenticatorException e) {
                ssoLoginDataEvent.setException(e);
                DLog.e(e, "Error logging in");
            }
        }
        return ssoLoginDataEvent;
    }

    @Override
    public UpdateProfileEvent updateProfile(Profile profile, //
            String swid, //
            String title, //
            String firstName, //
            String middleName, //
            String lastName, //
            String suffix) //
    {
        // Copies the given profile into a body with the five name fields replaced, sends it, then
        // refreshes the signed-in user data from the response. The result is set only after both
        // steps succeed.
        UpdateProfileEvent updateProfileEvent = new UpdateProfileEvent();
        try {

            ProfileGuestBody.ProfileGuestBodyBuilder builder = new ProfileGuestBody.ProfileGuestBodyBuilder(profile) //
                    .setTitle(title) //
                    .setFirstName(firstName) //
                    .setMiddleName(middleName) //
                    .setLastName(lastName) //
                    .setSuffix(suffix);

            ProfileResponse response = userApiClient.updateProfile(swid, builder.build());
            // The local user data is rebuilt from the service response, not from the inputs, so it
            // holds whatever the server accepted.
            authenticationManager.refreshUserData(response.toUserBaseProfile());
            updateProfileEvent.setResult(true);
        } catch (InvalidValueFilthyException e) {
            updateProfileEvent.setException(e);
            updateProfileEvent.setInvalidValueFilthy(true);
        } catch (IOException e) {
            updateProfileEvent.setException(e);
            DLog.e(e, "Error updating profile info");
        } catch (AuthenticatorException e) {
            updateProfileEvent.setException(e);
            DLog.e(e, "Error updating profile info");
        } catch (InvalidAddressException e) {
            updateProfileEvent.setException(e);
            DLog.e(e, "Error address invalid");
        } catch (UserAlreadyExistException e) {
            updateProfileEvent.setException(e);
            DLog.e(e, "Error user already exists");
        } catch (IncrementalRegistrationKidException e) {
            updateProfileEvent.setException(e);
            DLog.e(e, "Error kid user in incremental registration");
        }
        return updateProfileEvent;
    }

    @Override public UpdateAccountEvent updateAccountRequest(Profile profile, String swid, Address billingAddress,
            Address shippingAddress, Phone homPhone, Phone mobilePhone, String email) {
        // Null addresses and phones are left out of the lists. With all four null, empty lists are
        // set on the builder. The email is replaced only when it is non-null.
        UpdateAccountEvent updateAccountEvent = new UpdateAccountEvent();
        try {
            List<Address> addresses = new ArrayList<>();
            if (billingAddress != null) {
                addresses.add(billingAddress);
            }
            if (shippingAddress != null) {
                addresses.add(shippingAddress);
            }

            List<Phone> phones = new ArrayList<>();
            if (homPhone != null) {
                phones.add(homPhone);
            }
            if (mobilePhone != null) {
                phones.add(mobilePhone);
            }

            ProfileGuestBody.ProfileGuestBodyBuilder builder = new ProfileGuestBody.ProfileGuestBodyBuilder(profile) //
                    .setAddresses(addresses) //
                    .setPhones(phones);

            if (email != null) {
                builder.setEmail(email);
            }

            userApiClient.updateProfile(swid, builder.build());

            updateAccountEvent.setResult(true);
        } catch (InvalidAddressException e) {
            // Both flags can be set for the same exception when the billing and shipping addresses
            // both fail.
            if (e.isBillingAddressError()) {
                updateAccountEvent.setInvalidBillingAddress(true);
                DLog.e(e, "Error billing address invalid");
            }
            if (e.isShippingAddressError()) {
                updateAccountEvent.setInvalidShippingAddress(true);
                DLog.e(e, "Error shipping address invalid");
            }
            updateAccountEvent.setException(e);
            DLog.e(e, "Error address invalid");
        } catch (InvalidValueFilthyException e) {
            updateAccountEvent.setException(e);
            updateAccountEvent.setInvalidValueFilthy(true);
        } catch (UserAlreadyExistException e) {
            updateAccountEvent.setException(e);
            // A conflict with an existing account sets its own flag on top of the stored
            // exception.
            updateAccountEvent.setExistingAccount(true);
        } catch (IOException e) {
            updateAccountEvent.setException(e);
            DLog.e(e, "Error updating account Bulk Request");
        } catch (IncrementalRegistrationKidException e) {
            updateAccountEvent.setException(e);
            DLog.e(e, "Error kid user in incremental registration");
        }
        return updateAccountEvent;
    }

    @Override
    public UpdateAccountSettingsEvent updateAccountSettings(String swid, Profile profile, String email,
            String oldPassword, String password) {
        // Runs two independent steps: the email update when an email is given, then the password
        // change when both passwords are given. The result starts as true. Failures in the email
        // step store the exception and flags but leave the result true; only an IOException in the
        // password step sets it to false.
        UpdateAccountSettingsEvent updateAccountSettingsEvent = new UpdateAccountSettingsEvent();
        updateAccountSettingsEvent.setResult(true);
        try {

            if (email != null) {
                ProfileGuestBodyBuilder builder = new ProfileGuestBody.ProfileGuestBodyBuilder(profile) //
                        .setEmail(email);
                ProfileResponse response = userApiClient.updateProfile(swid, builder.build());

                // The signed-in user data is refreshed from the response, so the new email shows
                // locally only after the server accepts it.
                authenticationManager.refreshUserData(response.toUserBaseProfile());
                updateAccountSettingsEvent.setResult(true);
            }
        } catch (UnSuccessStatusException e) {
            // Any unsuccessful HTTP status in the email step sets the invalidEmail flag, whether
            // or not a service error body is present.
            updateAccountSettingsEvent.setInvalidEmail(true);
            updateAccountSettingsEvent.setException(e);
            GuestError serviceError = e.getServiceError();
            if (serviceError != null) {
                // The error payload is a GuestError. Only the first error entry's developer
                // message is used as the description.
                List<ServiceError.ErrorEntry> errors = serviceError.getErrorData().getErrors();
                updateAccountSettingsEvent.setErrorDescription(errors.get(0).getDeveloperMessage());
            }
            DLog.e(e, "Error updating email");
        } catch (AuthenticatorException e) {
            updateAccountSettingsEvent.setInvalidEmail(true);
            updateAccountSettingsEvent.setException(e);
            DLog.e(e, "Error updating email");
        } catch (InvalidAddressException e) {
            updateAccountSettingsEvent.setException(e);
            DLog.e(e, "UserAlreadyExistException");
        } catch (InvalidValueFilthyException e) {
            updateAccountSettingsEvent.setException(e);
            updateAccountSettingsEvent.setInvalidValueFilthy(true);
        } catch (UserAlreadyExistException e) {
            updateAccountSettingsEvent.setInvalidEmail(true);
            // A taken email sets both invalidEmail and emailAlreadyUsed.
            updateAccountSettingsEvent.setEmailAlreadyUsed(true);
            updateAccountSettingsEvent.setException(e);
            DLog.e(e, "UserAlreadyExistException");
        } catch (IOException e) {
            updateAccountSettingsEvent.setInvalidEmail(true);
            updateAccountSettingsEvent.setException(e);
            DLog.e(e, "Error updating email");
        } catch (IncrementalRegistrationKidException e) {
            updateAccountSettingsEvent.setException(e);
            DLog.e(e, "Error kid user in incremental registration");
        }

        // The password step runs even when the email step failed. With a null email and both
        // passwords given, only the password change is sent.
        if (password != null && oldPassword != null) {
            try {
                userApiClient.updatePassword(swid, oldPassword, password);
            } catch (InvalidValueFilthyException e) {
                updateAccountSettingsEvent.setException(e);
                updateAccountSettingsEvent.setInvalidValueFilthy(true);
            } catch (IOException e) {
                updateAccountSettingsEvent.setResult(false);
                // This IOException is stored as the password error, separate from the general
                // exception field.
                updateAccountSettingsEvent.setErrorPassword(e);
                DLog.e(e, "Error updating password");
            } catch (CredentialsException e) {
                // Password rule failures in this step go through credentialsExceptionHandler, so
                // its flags and stored exception override anything the email step recorded.
                credentialsExceptionHandler(e, updateAccountSettingsEvent);
            }
        }

        return updateAccountSettingsEvent;
    }

    private boolean requiresIncrementalRegistration(LoginResponse loginResult) {
        // Incremental registration is needed exactly when the login response reports missing
        // mandatory fields.
        return loginResult.areMandatoryFieldsMissing();
    }

    private void retrieveProfileAfterLogin(LoginDataEvent event, LoginResponse loginResult, String swid)
            throws IOException {
        // Loads the full profile, decides whether the last known location lies inside the
        // destination bounds (false when no location monitor is injected), and attaches the
        // resulting LoginRequisites to the event. An IOException propagates to the caller, which
        // then skips the rest of its success path.
        Profile profile = userApiClient.getProfile(swid);
        boolean lastKnownLocationInBounds = locationMonitor != null && locationMonitor
                .isLastKnownLocationInBounds(mapConfiguration.getDestinationPropertyBounds());
        LoginRequisites loginRequisites =
                new LoginRequisites(profile, loginResult, profileConfiguration, lastKnownLocationInBounds);
        event.setLoginRequisites(loginRequisites);
    }

    @Override public EnumSet<Affiliations.Affiliation.AffiliationType> getAffiliations(String swid) {
        // Returns the cached set when present. On a miss it fetches the compact summary and caches
        // it. If that fetch throws IOException, null is returned and the cache is unchanged, so
        // callers must handle null.
        EnumSet<Affiliations.Affiliation.AffiliationType> affiliations = affiliationsCache.getFromCache(swid);
        if (affiliations == null) {
            try {
                affiliations = userApiClient.getAffiliationsSummaryCompact(swid);
                affiliationsCache.updateCache(swid, affiliations);
            } catch (IOException e) {
                DLog.e(e, "Failed to update affiliations");
                e.printStackTrace();
            }
        }
        return affiliations;
    }

    @Override public UserIdsDataEvent fetchUserIds(String swid) {
        UserIdsDataEvent event = new UserIdsDataEvent();
        try {
            // The user IDs are returned as given by the service; failures are stored and logged.
            event.setResult(userApiClient.getUserIds(swid));
        } catch (IOException e) {
            DLog.e(e, "Error getting user ids");
            event.setException(e);
        }
        return event;
    }

    @Override public PaymentPlusAffiliationsEvent loadPaymentAndAffiliationsData(String swid, String accessToken) {
        PaymentPlusAffiliationsEvent event = new PaymentPlusAffiliationsEvent();

        // All three futures are created before the payment wait, so those requests can run while
        // payment accounts load. Each later get() is wrapped on its own, so a failure sets only
        // its own error field; for example, a failed avatar fetch still leaves affiliations and
        // guests set. ExecutionException is unwrapped with getCause() before it is stored.
        Future<Affiliations> affiliationFuture =
                profileManagerAsyncApiCalls.getAffiliations(swid, "DLR");
        Future<List<ManagedGuestAffiliation>> guestsFuture =
                profileManagerAsyncApiCalls.getManagedGuestsAffiliations(swid, "DLR");
        Future<List<Avatar>> avatarFuture = profileManagerAsyncApiCalls.getAllAvatars();

        try {
            // Payment failures are stored in the profile error slot, since this event has no
            // separate payment error.
            event.setPaymentAccounts(getPaymentAccounts(swid, accessToken));
        } catch (InterruptedException e) {
            DLog.e(e, "Error getting payment accounts");
            event.setErrorProfile(e);
        } catch (ExecutionException e) {
            DLog.e(e, "Error getting payment accounts");
            event.setErrorProfile(e.getCause());
        }

        try {
            Affiliations affiliations = affiliationFuture.get();
            event.setUserAffiliations(affiliations);
        } catch (InterruptedException e) {
            event.setErrorUserAffiliations(e);
            DLog.e(e, "Error fetching users affiliations");
        } catch (ExecutionException e) {
            event.setErrorUserAffiliations(e.getCause());
            DLog.e(e, "Error fetching users affiliations");
        }

        try {
            List<ManagedGuestAffiliation> guestAffiliations = guestsFuture.get();
            event.setGuestAffiliations(guestAffiliations);
        } catch (InterruptedException e) {
            event.setErrorGuestAffiliations(e);
            DLog.e(e, "Error fetching guest users affiliations");
        } catch (ExecutionException e) {
            event.setErrorGuestAffiliations(e.getCause());
            DLog.e(e, "Error fetching guest users affiliations");
        }

        try {
            List<Avatar> avatarList = avatarFuture.get();
            event.setAvatarList(avatarList);
        } catch (InterruptedException e) {
            event.setErrorAvatarList(e);
            DLog.e(e, "Error fetching avatars");
        } catch (ExecutionException e) {
            event.setErrorAvatarList(e.getCause());
            DLog.e(e, "Error fetching avatars");
        }

        return event;
    }

    @Override public AffiliationsEvent loadUserAffiliationsData(String swid, String accessToken) {
        AffiliationsEvent event = new AffiliationsEvent();

        // Same fan-out as loadPaymentAndAffiliationsData, but with the "ALL" filter instead of
        // "DLR" and no payment accounts step.
        Future<Affiliations> affiliationFuture =
                profileManagerAsyncApiCalls.getAffiliations(swid, "ALL");
        Future<List<ManagedGuestAffiliation>> guestsFuture =
                profileManagerAsyncApiCalls.getManagedGuestsAffiliations(swid, "ALL");
        Future<List<Avatar>> avatarFuture = profileManagerAsyncApiCalls.getAllAvatars();

        try {
            Affiliations affiliations = affiliationFuture.get();
            event.setUserAffiliations(affiliations);
        } catch (InterruptedException e) {
            event.setErrorUserAffiliations(e);
            DLog.e(e, "Error fetching users affiliations");
        } catch (ExecutionException e) {
            event.setErrorUserAffiliations(e.getCause());
            DLog.e(e, "Error fetching users affiliations");
        }

        try {
            List<ManagedGuestAffiliation> guestAffiliations = guestsFuture.get();
            event.setGuestAffiliations(guestAffiliations);
        } catch (InterruptedException e) {
            event.setErrorGuestAffiliations(e);
            DLog.e(e, "Error fetching guest users affiliations");
        } catch (ExecutionException e) {
            event.setErrorGuestAffiliations(e.getCause());
            DLog.e(e, "Error fetching guest users affiliations");
        }

        try {
            List<Avatar> avatarList = avatarFuture.get();
            event.setAvatarList(avatarList);
        } catch (InterruptedException e) {
            event.setErrorAvatarList(e);
            DLog.e(e, "Error fetching avatars");
        } catch (ExecutionException e) {
            event.setErrorAvatarList(e.getCause());
            DLog.e(e, "Error fetching avatars");
        }

        return event;
    }

    private PaymentAccountsResult getPaymentAccounts(String swid, String acessToken)
            throws ExecutionException, InterruptedException {
        // Starts the payment request and blocks on it right away; both checked exceptions go to
        // the caller.
        Future<PaymentAccountsResult> paymentAccountFuture =
                profileManagerAsyncApiCalls.getPaymentAccounts(swid, acessToken);
        return paymentAccountFuture.get();
    }

    @Override public VerifyCodeEvent verifyCode(String oktaRedeem, String code, Date birthDate) {
        VerifyCodeEvent verifyCodeEvent = new VerifyCodeEvent();
        try {
            // An expired PIN sets its own flag; any other IOException is only stored and logged.
            verifyCodeEvent.setResult(userApiClient.verifyCode(oktaRedeem, code, birthDate));
        } catch (PinCodeExpireException e) {
            verifyCodeEvent.setPinCodeExpired(true);
            verifyCodeEvent.setException(e);
            DLog.e(e, "Pin code has Expired");
        } catch (IOException e) {
            verifyCodeEvent.setException(e);
            DLog.e(e, "Error verify pin code");
        }
        return verifyCodeEvent;
    }

    @Override
    public UpdateSubscriptionsEvent updateSubscriptions(String swid, List<Subscription> subscriptions) {
        UpdateSubscriptionsEvent updateSubscriptionsEvent = new UpdateSubscriptionsEvent();
        try {
            // Pending is true if any returned subscription has status PENDING. For example, three
            // returned with one PENDING gives true, and an empty list gives false. Calling equals
            // on the constant handles a null status without error.
            boolean isSubscriptionPending = false;
            for (Subscription subscription : userApiClient.updateSubscriptions(swid, subscriptions).getSubscriptions()) {
                if (Subscription.SubscriptionStatus.PENDING.equals(subscription.getStatus())) {
                    isSubscriptionPending = true;
                }
            }
            updateSubscriptionsEvent.setIsSubscriptionPending(isSubscriptionPending);
            updateSubscriptionsEvent.setResult(true);
        } catch (IOException e) {
            updateSubscriptionsEvent.setException(e);
            DLog.e(e, "Error updating user's subscriptions");
        }
        return updateSubscriptionsEvent;
    }

    /**
     * Does not return an event; it writes its outcome into the caller's ResetPasswordEvent.
     * resetPasswordViaEmail calls it after a 400 response from the registration check.
     */
    public void sendEmailResetPassword(String email, Date birthDate, String firstName, String lastName,
            ResetPasswordEvent resetPasswordEvent) {
        try {
            userApiClient.sendForgotPasswordEmail(email, birthDate, firstName, lastName);
            resetPasswordEvent.setResult(true);
        } catch (WrongUserCredentialsException e) {
            resetPasswordEvent.setException(e);
            // A birth date or name that does not match the account sets its own flag, separate
            // from an unknown email.
            resetPasswordEvent.setWrongUserCredentials(true);
            DLog.e(e, "Error resetting password via birthday not match account. SHDR");
        } catch (InvalidEmailException e) {
            resetPasswordEvent.setException(e);
            resetPasswordEvent.setInvalidEmail(true);
            DLog.e(e, "Error resetting password via email not match account");
        } catch (IOException e) {
            resetPasswordEvent.setException(e);
            DLog.e(e, "Error resetting password via email");
        } catch (CredentialsException e) {
            credentialsExceptionHandler(e, resetPasswordEvent);
        }
    }

    /**
     * The exception is always stored first. The instanceof checks run top to bottom and stop at
     * the first match, so if one listed type extends a later one, the earlier check takes it. A
     * CredentialsException of an unlisted type keeps the stored exception but sets no flag.
     */
    private void credentialsExceptionHandler(CredentialsException e, InvalidPasswordState state,
            ExceptionAwareEvent event) {
        event.setException(e);
        if (e instanceof InvalidPasswordException) {
            state.setInvalidPassword(true);
            DLog.e(e, "Invalid password");
        } else if (e instanceof PasswordSameAsOtherFieldsException) {
            state.setSameAsOtherField(true);
            DLog.e(e, "Password is the same as other field");
        } else if (e instanceof InvalidPasswordUsingProfileInformationException) {
            state.setInvalidPasswordUsingProfileInformation(true);
            DLog.e(e, "Error password has personal info");
        } else if (e instanceof InvalidPasswordMissingExpectedCharsException) {
            state.setInvalidPasswordPasswordMissingExpectedChars(true);
            DLog.e(e, "Error password is missing expected chars");
        } else if (e instanceof InvalidPasswordTooCommonsException) {
            state.setInvalidPasswordTooCommon(true);
            DLog.e(e, "Error password is too common");
        } else if (e instanceof InvalidPasswordLikePhoneNumberException) {
            state.setInvalidPasswordLikePhoneNumber(true);
            DLog.e(e, "Error password is like a phone number");
        } else if (e instanceof InvalidPasswordSizeException) {
            state.setInvalidPasswordSize(true);
            DLog.e(e, "Error password size is wrong");
        } else if (e instanceof InvalidOldPasswordException) {
            state.setInvalidOldPassword(true);
            DLog.e(e, "Error invalid old password");
        } else {
            DLog.e(e, "Non implemented handler for this exception");
        }
    }

    @Override public FetchManagedGuestAffiliationEvent fetchManagedGuestAffiliations(String swid) {
        FetchManagedGuestAffiliationEvent fetchManagedGuestAffiliationEvent = new FetchManagedGuestAffiliationEvent();
        try {
            // A synchronous fetch filtered with "DLR"; failures are stored and logged.
            fetchManagedGuestAffiliationEvent
                    .setResult(userApiClient.getManagedGuestsAffiliations(swid, "DLR"));
        } catch (IOException e) {
            fetchManagedGuestAffiliationEvent.setException(e);
            DLog.e(e, "Error fetching affiliations");
        }
        return fetchManagedGuestAffiliationEvent;
    }

    @Override public FetchAllAvatarsEvent fetchAllAvatars() {
        FetchAllAvatarsEvent fetchAllAvatarsEvent = new FetchAllAvatarsEvent();
        try {
            // Avatars are requested for the destination ID from ParkAppConfiguration. Each one is
            // converted to a UiAvatar and none are dropped, so the result has the same size as the
            // response.
            List<Avatar> avatars = userApiClient.getAllAvatars(parkAppConfiguration.getDestinationId());
            List<UiAvatar> filteredAvatars = new ArrayList<>();

            filteredAvatars.addAll(FluentIterable.from(avatars).transform(AvatarUtils.uiAvatarFromAvatar()).toList());

            fetchAllAvatarsEvent.setResult(filteredAvatars);
        } catch (IOException e) {
            fetchAllAvatarsEvent.setException(e);
            DLog.e(e, "Error fetching avatars");
        }
        return fetchAllAvatarsEvent;
    }
}
