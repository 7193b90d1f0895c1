/*
 * Declares the profile, account, login, password and affiliation operations, each returning its
 * own result event, and nests those event classes so the results and their typed payloads sit
 * beside the calls. The events form a small hierarchy: SavePasswordEvent holds one flag per
 * password rejection reason through InvalidPasswordState, SaveAccountEvent adds e-mail flags, and
 * UpdateAccountSettingsEvent adds a Throwable per setting and folds everything into isSuccess.
 * AffiliationsEvent and PaymentPlusAffiliationsEvent gather the results and errors of several
 * fetches, and their isSuccess overrides decide which of those errors count as failure.
 * Implementations fill an event through its setters or public fields, and callers read it back
 * through getters.
 */
package com.evtetec.wdpro.profile_ui.manager;

import com.evtetec.wdpro.commons.ResponseEvent;
import com.evtetec.wdpro.httpclient.authentication.model.AccessTokenStatus;
import com.evtetec.wdpro.midichlorian.annotations.UIEvent;
import com.evtetec.wdpro.profile_ui.model.adapter_items.MembershipsAndPassesItem;
import com.evtetec.wdpro.profile_ui.model.adapter_items.UiAvatar;
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites;
import com.evtetec.wdpro.service.business.UserApiClient;
import com.evtetec.wdpro.service.model.Address;
import com.evtetec.wdpro.service.model.Affiliations;
import com.evtetec.wdpro.service.model.Avatar;
import com.evtetec.wdpro.service.model.ClientConfiguration;
import com.evtetec.wdpro.service.model.ManagedGuestAffiliation;
import com.evtetec.wdpro.service.model.PersonName;
import com.evtetec.wdpro.service.model.Phone;
import com.evtetec.wdpro.service.model.Profile;
import com.evtetec.wdpro.service.model.RedeemResponse;
import com.evtetec.wdpro.service.model.Subscription;
import com.evtetec.wdpro.service.model.UserIdentification;
import com.evtetec.wdpro.service.model.VerifyCodeResponse;
import com.evtetec.wdpro.service.model.payment.PaymentAccountsResult;

import com.google.common.base.Optional;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * This interface defines the business operations related to the user profile functionality.
 */
public interface ProfileManager {

    /**
     * For when different account settings returned different results
     */
    public static class UpdateAccountSettingsEvent extends SaveAccountEvent {
        /**
         * One slot per setting that can fail on its own, so a partly failed save keeps each cause
         * apart. A null slot counts as no failure in isSuccess, and being a Throwable field it
         * starts as null.
         */
        public Throwable errorEmail, errorPassword, errorQuestions;
        /**
         * Free text for display only; isSuccess never reads it, so setting it does not by itself
         * make the event fail.
         */
        public String errorDescription;

        public String getErrorDescription() {
            return errorDescription;
        }

        public Throwable getErrorEmail() {
            return errorEmail;
        }

        public Throwable getErrorPassword() {
            return errorPassword;
        }

        public Throwable getErrorQuestions() {
            return errorQuestions;
        }

        /**
         * The result comes only from the fields and flags listed here, and the inherited
         * ResponseEvent check is not consulted. Example: all three Throwables null and only
         * invalidPasswordSize set to true gives false; clearing that flag gives true. Flags not
         * named here, such as sameAsOtherField, do not affect the result.
         */
        @Override
        public boolean isSuccess() {
            return errorEmail == null && errorPassword == null && errorQuestions == null && !isEmailAlreadyUsed()
                    && !isInvalidEmail() && !isInvalidPassword() && !isInvalidOldPassword() && !isInvalidValueFilthy()
                    && !isInvalidPasswordLikePhoneNumber() && !isInvalidPasswordSize()
                    && !isInvalidPasswordPasswordMissingExpectedChars() && !isInvalidPasswordTooCommon()
                    && !isInvalidPasswordUsingProfileInformation();
        }

        public void setErrorDescription(String errorDescription) {
            this.errorDescription = errorDescription;
        }

        public void setErrorEmail(Throwable errorEmail) {
            this.errorEmail = errorEmail;
        }

        public void setErrorPassword(Throwable errorPassword) {
            this.errorPassword = errorPassword;
        }

        public void setErrorQuestions(Throwable errorQuestions) {
            this.errorQuestions = errorQuestions;
        }
    }

    /**
     * Defines error attributes for all the different reasons why password can have the validation exception
     * INVALID_PASSWORD.
     */
    public interface InvalidPasswordState {
        /**
         * Implemented by both CreateAccountDataEvent and SavePasswordEvent, so code that maps a
         * password rejection reason to a flag can work through this one type whatever event it is
         * filling.
         */
        boolean isInvalidOldPassword();

        boolean isInvalidPassword();

        boolean isInvalidPasswordLikePhoneNumber();

        boolean isInvalidPasswordPasswordMissingExpectedChars();

        boolean isInvalidPasswordSize();

        boolean isInvalidPasswordTooCommon();

        boolean isInvalidPasswordUsingProfileInformation();

        /**
         * Declared here next to the password flags, but not read by any isSuccess override shown
         * in this interface.
         */
        boolean isSameAsOtherField();

        /**
         * Each setter mirrors a getter above; an implementation has to keep each pair on the same
         * backing field so a flag that is set can be read back.
         */
        void setInvalidOldPassword(boolean isOldPasswordInvalid);

        void setInvalidPassword(boolean isPasswordInvalid);

        void setInvalidPasswordLikePhoneNumber(boolean isPasswordLikePhoneNumber);

        void setInvalidPasswordPasswordMissingExpectedChars(boolean isPasswordMissingExpectedChars);

        void setInvalidPasswordSize(boolean isPasswordSizeInvalid);

        void setInvalidPasswordTooCommon(boolean isPasswordTooCommon);

        void setInvalidPasswordUsingProfileInformation(boolean isPasswordUsingProfileInformation);

        void setSameAsOtherField(boolean isSameAsOtherField);
    }

    /**
     * Base event for account creation.
     */
    public static class CreateAccountDataEvent extends ResponseEvent<String> implements InvalidPasswordState {

        /**
         * This class extends ResponseEvent<String> directly rather than SavePasswordEvent, so it
         * declares its own copy of every password flag. A new password rejection reason has to be
         * added both here and in SavePasswordEvent.
         */
        public boolean alreadyTaken;
        public boolean errorLoggingIn;
        public boolean invalidAddress;
        public boolean invalidOldPassword;
        /**
         * One flag per reason a new password can be refused. Like every boolean field, each starts
         * false, so only the reasons an implementation sets explicitly read as true.
         */
        public boolean invalidPassword, invalidPasswordLikePhoneNumber, invalidPasswordPasswordMissingExpectedChars,
                invalidPasswordSize, invalidPasswordTooCommon, invalidPasswordUsingProfileInformation;
        /**
         * Not part of InvalidPasswordState; it is one of the event's own validation flags, and the
         * same name is repeated in several events below.
         */
        public boolean invalidValueFilthy;
        public boolean sameAsOtherField;

        public boolean isAlreadyTaken() {
            return alreadyTaken;
        }

        public boolean isErrorLoggingIn() {
            return errorLoggingIn;
        }

        public boolean isInvalidAddress() {
            return invalidAddress;
        }

        public boolean isInvalidOldPassword() {
            return invalidOldPassword;
        }

        public boolean isInvalidPassword() {
            return invalidPassword;
        }

        public boolean isInvalidPasswordLikePhoneNumber() {
            return invalidPasswordLikePhoneNumber;
        }

        public boolean isInvalidPasswordPasswordMissingExpectedChars() {
            return invalidPasswordPasswordMissingExpectedChars;
        }

        public boolean isInvalidPasswordSize() {
            return invalidPasswordSize;
        }

        public boolean isInvalidPasswordTooCommon() {
            return invalidPasswordTooCommon;
        }

        public boolean isInvalidPasswordUsingProfileInformation() {
            return invalidPasswordUsingProfileInformation;
        }

        public boolean isInvalidValueFilthy() {
            return invalidValueFilthy;
        }

        public boolean isSameAsOtherField() {
            return sameAsOtherField;
        }

        /**
         * The fields are public as well, so they can be written directly without these setters;
         * both routes change the same value.
         */
        public void setAlreadyTaken(boolean alreadyTaken) {
            this.alreadyTaken = alreadyTaken;
        }

        public void setErrorLoggingIn(boolean errorLoggingIn) {
            this.errorLoggingIn = errorLoggingIn;
        }

        public void setInvalidAddress(boolean invalidAddress) {
            this.invalidAddress = invalidAddress;
        }

        public void setInvalidOldPassword(boolean invalidOldPassword) {
            this.invalidOldPassword = invalidOldPassword;
        }

        public void setInvalidPassword(boolean invalidPassword) {
            this.invalidPassword = invalidPassword;
        }

        public void setInvalidPasswordLikePhoneNumber(boolean invalidPasswordLikePhoneNumber) {
            this.invalidPasswordLikePhoneNumber = invalidPasswordLikePhoneNumber;
        }

        public void setInvalidPasswordPasswordMissingExpectedChars(boolean invalidPasswordPasswordMissingExpectedChars) {
            this.invalidPasswordPasswordMissingExpectedChars = invalidPasswordPasswordMissingExpectedChars;
        }

        public void setInvalidPasswordSize(boolean invalidPasswordSize) {
            this.invalidPasswordSize = invalidPasswordSize;
        }

        public void setInvalidPasswordTooCommon(boolean invalidPasswordTooCommon) {
            this.invalidPasswordTooCommon = invalidPasswordTooCommon;
        }

        public void setInvalidPasswordUsingProfileInformation(boolean invalidPasswordUsingProfileInformation) {
            this.invalidPasswordUsingProfileInformation = invalidPasswordUsingProfileInformation;
        }

        public void setInvalidValueFilthy(boolean invalidValueFilthy) {
            this.invalidValueFilthy = invalidValueFilthy;
        }

        public void setSameAsOtherField(boolean sameAsOtherField) {
            this.sameAsOtherField = sameAsOtherField;
        }

    }

    /**
     * Carries the avatar list as the typed payload and adds no fields of its own.
     */
    public static class FetchAllAvatarsEvent extends ResponseEvent<List<UiAvatar>> {
    }

    /**
     * The Void payload means a caller learns only the outcome of the update, not a returned
     * object.
     */
    public static class UpdateAvatarEvent extends ResponseEvent<Void> {
    }

    public static class FetchAffiliationEvent extends ResponseEvent<Affiliations> {
    }

    public static class FetchManagedGuestAffiliationEvent extends ResponseEvent<List<ManagedGuestAffiliation>> {
    }

    public static class FetchClientConfigurationEvent extends ResponseEvent<ClientConfiguration> {
    }

    public static class LoginRequisitesEvent extends ResponseEvent<LoginRequisites> {
    }

    /**
     * Combines the payment accounts, as the typed payload, with the profile inherited from
     * ProfileBundledEvent, so one event returns both results of fetchProfileAndPaymentAccounts.
     */
    public static class ProfileAndPaymentEvent extends ProfileBundledEvent<PaymentAccountsResult> {
    }

    /**
     * Abstract, so only subclasses are created. The profile travels in its own field next to the
     * payload of type T and starts as null until setProfile is called.
     */
    public static abstract class ProfileBundledEvent<T> extends ResponseEvent<T> {

        public Profile profile;

        public Profile getProfile() {
            return profile;
        }

        public void setProfile(Profile profile) {
            this.profile = profile;
        }

    }

    /**
     * Adds the two e-mail flags to the password flags. This class does not override isSuccess;
     * among the classes shown, only the subclass UpdateAccountSettingsEvent reads these flags when
     * deciding success.
     */
    public static class SaveAccountEvent extends SavePasswordEvent {

        public boolean emailAlreadyUsed;
        public boolean invalidEmail;

        public boolean isEmailAlreadyUsed() {
            return emailAlreadyUsed;
        }

        public boolean isInvalidEmail() {
            return invalidEmail;
        }

        public void setEmailAlreadyUsed(boolean emailAlreadyUsed) {
            this.emailAlreadyUsed = emailAlreadyUsed;
        }

        public void setInvalidEmail(boolean invalidEmail) {
            this.invalidEmail = invalidEmail;
        }

    }

    /**
     * Base of the password-related events: UpdatePasswordEvent, ResetPasswordEvent and, through
     * SaveAccountEvent, UpdateAccountSettingsEvent all inherit these flags. The payload is Void,
     * so the flags and the outcome are the whole result.
     */
    public static class SavePasswordEvent extends ResponseEvent<Void> implements InvalidPasswordState {

        public boolean invalidOldPassword;
        public boolean invalidPassword, invalidPasswordLikePhoneNumber, invalidPasswordPasswordMissingExpectedChars,
                invalidPasswordSize, invalidPasswordTooCommon, invalidPasswordUsingProfileInformation;
        public boolean invalidValueFilthy;
        public boolean sameAsOtherField;

        public boolean isInvalidOldPassword() {
            return invalidOldPassword;
        }

        public boolean isInvalidPassword() {
            return invalidPassword;
        }

        public boolean isInvalidPasswordLikePhoneNumber() {
            return invalidPasswordLikePhoneNumber;
        }

        public boolean isInvalidPasswordPasswordMissingExpectedChars() {
            return invalidPasswordPasswordMissingExpectedChars;
        }

        public boolean isInvalidPasswordSize() {
            return invalidPasswordSize;
        }

        public boolean isInvalidPasswordTooCommon() {
            return invalidPasswordTooCommon;
        }

        public boolean isInvalidPasswordUsingProfileInformation() {
            return invalidPasswordUsingProfileInformation;
        }

        public boolean isInvalidValueFilthy() {
            return invalidValueFilthy;
        }

        public boolean isSameAsOtherField() {
            return sameAsOtherField;
        }

        public void setInvalidOldPassword(boolean invalidOldPassword) {
            this.invalidOldPassword = invalidOldPassword;
        }

        public void setInvalidPassword(boolean invalidPassword) {
            this.invalidPassword = invalidPassword;
        }

        public void setInvalidPasswordLikePhoneNumber(boolean invalidPasswordLikePhoneNumber) {
            this.invalidPasswordLikePhoneNumber = invalidPasswordLikePhoneNumber;
        }

        public void setInvalidPasswordPasswordMissingExpectedChars(boolean invalidPasswordPasswordMissingExpectedChars) {
            this.invalidPasswordPasswordMissingExpectedChars = invalidPasswordPasswordMissingExpectedChars;
        }

        public void setInvalidPasswordSize(boolean invalidPasswordSize) {
            this.invalidPasswordSize = invalidPasswordSize;
        }

        public void setInvalidPasswordTooCommon(boolean invalidPasswordTooCommon) {
            this.invalidPasswordTooCommon = invalidPasswordTooCommon;
        }

        public void setInvalidPasswordUsingProfileInformation(boolean invalidPasswordUsingProfileInformation) {
            this.invalidPasswordUsingProfileInformation = invalidPasswordUsingProfileInformation;
        }

        public void setInvalidValueFilthy(boolean invalidValueFilthy) {
            this.invalidValueFilthy = invalidValueFilthy;
        }

        public void setSameAsOtherField(boolean sameAsOtherField) {
            this.sameAsOtherField = sameAsOtherField;
        }

    }

    /**
     * Adds nothing to SavePasswordEvent; being its own type lets updatePassword's result be told
     * apart from other password events by class.
     */
    public static class UpdatePasswordEvent extends SavePasswordEvent {
    }

    /**
     * The payload is Void, so the only data here is the pending flag.
     */
    public static class UpdateSubscriptionsEvent extends ResponseEvent<Void> {
        /**
         * The field and its getter share the same name, and the setter is spelled
         * setIsSubscriptionPending; callers must use these exact names.
         */
        public boolean isSubscriptionPending;

        public boolean isSubscriptionPending() {
            return isSubscriptionPending;
        }

        public void setIsSubscriptionPending(boolean isSubscriptionPending) {
            this.isSubscriptionPending = isSubscriptionPending;
        }
    }

    /**
     * Collects the outcome of several fetches in one event: user affiliations, guest affiliations
     * and avatars, each with its own error slot, plus the list prepared for display.
     */
    public static class AffiliationsEvent extends ResponseEvent<Void> {

        /**
         * Exposed through getUserAffiliationsForModel and setUserAffiliationsForModel, whose names
         * differ from the field name.
         */
        public List<MembershipsAndPassesItem> affiliationItems;
        public List<Avatar> avatarList;

        /**
         * Each error slot is independent, so avatars can fail while the affiliations still load,
         * and the other way round.
         */
        public Throwable errorAvatarList;
        public Throwable errorUserAffiliations;
        public Throwable errorGuestAffiliations;

        public List<ManagedGuestAffiliation> guestAffiliations;
        public Affiliations userAffiliations;

        public List<Avatar> getAvatarList() {
            return avatarList;
        }

        public Throwable getErrorAvatarList() {
            return errorAvatarList;
        }

        /**
         * The getter name carries a doubled r; callers have to use that spelling, while the
         * matching setter is setErrorGuestAffiliations.
         */
        public Throwable getErrorrGuestAffiliations() {
            return errorGuestAffiliations;
        }

        public Throwable getErrorUserAffiliations() {
            return errorUserAffiliations;
        }

        public List<ManagedGuestAffiliation> getGuestAffiliations() {
            return guestAffiliations;
        }

        public Affiliations getUserAffiliations() {
            return userAffiliations;
        }

        public List<MembershipsAndPassesItem> getUserAffiliationsForModel() {
            return affiliationItems;
        }

        /**
         * Only the user affiliation error decides success. Example: errorAvatarList and
         * errorGuestAffiliations both set with errorUserAffiliations null still returns true, so
         * callers that need avatars or guest data must check those error slots themselves.
         */
        @Override
        public boolean isSuccess() {
            return errorUserAffiliations == null;
        }

        public void setAvatarList(List<Avatar> avatarList) {
            this.avatarList = avatarList;
        }

        public void setErrorAvatarList(Throwable errorAvatarList) {
            this.errorAvatarList = errorAvatarList;
        }

        public void setErrorGuestAffiliations(Throwable errorGuestAffiliations) {
            this.errorGuestAffiliations = errorGuestAffiliations;
        }

        public void setErrorUserAffiliations(Throwable errorUserAffiliations) {
            this.errorUserAffiliations = errorUserAffiliations;
        }

        public void setGuestAffiliations(List<ManagedGuestAffiliation> guestAffiliations) {
            this.guestAffiliations = guestAffiliations;
        }

        public void setUserAffiliations(Affiliations userAffiliations) {
            this.userAffiliations = userAffiliations;
        }

        public void setUserAffiliationsForModel(List<MembershipsAndPassesItem> affiliationItems) {
            this.affiliationItems = affiliationItems;
        }

    }

    /**
     * Like AffiliationsEvent, but it also holds the payment accounts and a profile error, and it
     * has no list prepared for display.
     */
    public static class PaymentPlusAffiliationsEvent extends ResponseEvent<Void> {

        public List<Avatar> avatarList;

        public Throwable errorAvatarList;
        public Throwable errorGuestAffiliations;
        public Throwable errorProfile;
        public Throwable errorUserAffiliations;

        public List<ManagedGuestAffiliation> guestAffiliations;
        public PaymentAccountsResult paymentAccounts;
        public Affiliations userAffiliations;

        public List<Avatar> getAvatarList() {
            return avatarList;
        }

        public Throwable getErrorAvatarList() {
            return errorAvatarList;
        }

        public Throwable getErrorGuestAffiliations() {
            return errorGuestAffiliations;
        }

        public Throwable getErrorProfile() {
            return errorProfile;
        }

        public Throwable getErrorUserAffiliations() {
            return errorUserAffiliations;
        }

        public List<ManagedGuestAffiliation> getGuestAffiliations() {
            return guestAffiliations;
        }

        public PaymentAccountsResult getPaymentAccounts() {
            return paymentAccounts;
        }

        public Affiliations getUserAffiliations() {
            return userAffiliations;
        }

        /**
         * Three of the four error slots count. Example: only errorAvatarList set gives true, while
         * any one of errorProfile, errorUserAffiliations or errorGuestAffiliations set gives
         * false.
         */
        @Override
        public boolean isSuccess() {
            return errorProfile == null && errorUserAffiliations == null && errorGuestAffiliations == null;
        }

        public void setAvatarList(List<Avatar> avatarList) {
            this.avatarList = avatarList;
        }

        public void setErrorAvatarList(Throwable errorAvatarList) {
            this.errorAvatarList = errorAvatarList;
        }

        public void setErrorGuestAffiliations(Throwable errorGuestAffiliations) {
            this.errorGuestAffiliations = errorGuestAffiliations;
        }

        public void setErrorProfile(Throwable errorProfile) {
            this.errorProfile = errorProfile;
        }

        public void setErrorUserAffiliations(Throwable errorUserAffiliations) {
            this.errorUserAffiliations = errorUserAffiliations;
        }

        public void setGuestAffiliations(List<ManagedGuestAffiliation> guestAffiliations) {
            this.guestAffiliations = guestAffiliations;
        }

        public void setPaymentAccounts(PaymentAccountsResult paymentAccounts) {
            this.paymentAccounts = paymentAccounts;
        }

        public void setUserAffiliations(Affiliations userAffiliations) {
            this.userAffiliations = userAffiliations;
        }

    }

    /**
     * Holds the validation results of updateAccountRequest. The billing and shipping address flags
     * are separate, so a caller can tell which address was refused.
     */
    public static class UpdateAccountEvent extends ResponseEvent<Void> {

        public boolean existingAccount;
        public boolean invalidBillingAddress;
        public boolean invalidShippingAddress;
        public boolean invalidValueFilthy;

        public boolean isExistingAccount() {
            return existingAccount;
        }

        public boolean isInvalidBillingAddress() {
            return invalidBillingAddress;
        }

        public boolean isInvalidShippingAddress() {
            return invalidShippingAddress;
        }

        public boolean isInvalidValueFilthy() {
            return invalidValueFilthy;
        }

        public void setExistingAccount(boolean existingAccount) {
            this.existingAccount = existingAccount;
        }

        public void setInvalidBillingAddress(boolean invalidBillingAddress) {
            this.invalidBillingAddress = invalidBillingAddress;
        }

        public void setInvalidShippingAddress(boolean invalidShippingAddress) {
            this.invalidShippingAddress = invalidShippingAddress;
        }

        public void setInvalidValueFilthy(boolean invalidValueFilthy) {
            this.invalidValueFilthy = invalidValueFilthy;
        }
    }

    /**
     * Holds only the one validation flag; the rest of the outcome comes from ResponseEvent.
     */
    public static class UpdateProfileEvent extends ResponseEvent<Void> {
        public boolean invalidValueFilthy;

        public boolean isInvalidValueFilthy() {
            return invalidValueFilthy;
        }

        public void setInvalidValueFilthy(boolean invalidValueFilthy) {
            this.invalidValueFilthy = invalidValueFilthy;
        }
    }

    /**
     * Returned by both logoutUserFromCurrentApp and logoutUser, and adds no fields.
     */
    public static class LogoutDataEvent extends ResponseEvent<Void> {
    }

    /**
     * Declared before its parent LoginDataEvent, which Java allows for nested classes. It inherits
     * all the login flags and requisites.
     */
    public static class SSOLoginDataEvent extends LoginDataEvent {

        /**
         * Final and set only through the constructor, so this value cannot change after the event
         * is built, unlike the other fields, which have setters.
         */
        public final boolean ssoRequired;

        public SSOLoginDataEvent(boolean ssoRequired) {
            this.ssoRequired = ssoRequired;
        }

        public boolean isSSORequired() {
            return ssoRequired;
        }
    }

    /**
     * The String payload comes from ResponseEvent; the fields below carry the reasons a login may
     * not have gone through.
     */
    public static class LoginDataEvent extends ResponseEvent<String> {

        public LoginRequisites loginRequisites;
        /**
         * Three separate flags declared on one line; each has its own getter and setter below.
         */
        public boolean wrongCredentials, accountLocked, accountSecurityLocked;

        public boolean gatedAgeBand;

        public LoginRequisites getLoginRequisites() {
            return loginRequisites;
        }

        /**
         * The getter is named hasWrongCredentials rather than isWrongCredentials, unlike the other
         * flags in this class.
         */
        public boolean hasWrongCredentials() {
            return wrongCredentials;
        }

        public boolean isAccountLocked() {
            return accountLocked;
        }

        public boolean isAccountSecurityLocked() {
            return accountSecurityLocked;
        }

        public boolean isGatedAgeBand() {
            return gatedAgeBand;
        }

        public void setAccountLocked(boolean accountLocked) {
            this.accountLocked = accountLocked;
        }

        public void setAccountSecurityLocked(boolean accountSecurityLocked) {
            this.accountSecurityLocked = accountSecurityLocked;
        }

        public void setGatedAgeBand(boolean gatedAgeBand) {
            this.gatedAgeBand = gatedAgeBand;
        }

        /**
         * The parameter name differs from the field; it is stored as it is.
         */
        public void setLoginRequisites(LoginRequisites userRequisites) {
            loginRequisites = userRequisites;
        }

        public void setWrongCredentials(boolean wrongCredentials) {
            this.wrongCredentials = wrongCredentials;
        }

    }

    /**
     * Carries the user's identification record as the typed payload.
     */
    public static class UserIdsDataEvent extends ResponseEvent<UserIdentification> {
    }

    /**
     * Holds its data in the three fields rather than the Void payload, so callers read the token,
     * its status and the swid through the getters.
     */
    public static class FetchUserAccessEvent extends ResponseEvent<Void> {

        public String accessToken;
        public AccessTokenStatus accessTokenStatus;
        public String swid;

        public String getAccessToken() {
            return accessToken;
        }

        public AccessTokenStatus getAccessTokenStatus() {
            return accessTokenStatus;
        }

        public String getSwid() {
            return swid;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setAccessTokenStatus(AccessTokenStatus accessTokenStatus) {
            this.accessTokenStatus = accessTokenStatus;
        }

        public void setSwid(String swid) {
            this.swid = swid;
        }

    }

    /**
     * Extends SavePasswordEvent directly rather than SaveAccountEvent, so it declares its own
     * invalidEmail separately from SaveAccountEvent's field of the same name.
     */
    public static class ResetPasswordEvent extends SavePasswordEvent {

        public boolean invalidEmail;
        /**
         * The field keeps the is prefix, while its setter is setPinCodeExpired.
         */
        public boolean isPinCodeExpired;
        /**
         * Set by the reset flow and passed back by callers to the three-argument resetPassword
         * overload, which takes a RedeemResponse.
         */
        public RedeemResponse redeemResponse;
        public boolean redeemTokenInvalid;
        public boolean wrongUserCredentials;

        public RedeemResponse getRedeemResponse() {
            return redeemResponse;
        }

        public boolean isInvalidEmail() {
            return invalidEmail;
        }

        public boolean isPinCodeExpired() {
            return isPinCodeExpired;
        }

        public boolean isRedeemTokenInvalid() {
            return redeemTokenInvalid;
        }

        public boolean isWrongUserCredentials() {
            return wrongUserCredentials;
        }

        public void setInvalidEmail(boolean invalidEmail) {
            this.invalidEmail = invalidEmail;
        }

        public void setPinCodeExpired(boolean isPinCodeExpired) {
            this.isPinCodeExpired = isPinCodeExpired;
        }

        public void setRedeemResponse(RedeemResponse redeemResponse) {
            this.redeemResponse = redeemResponse;
        }

        public void setRedeemTokenInvalid(boolean redeemTokenInvalid) {
            this.redeemTokenInvalid = redeemTokenInvalid;
        }

        /**
         * The parameter name wrongCredentials is stored in wrongUserCredentials, a field separate
         * from LoginDataEvent's wrongCredentials.
         */
        public void setWrongUserCredentials(boolean wrongCredentials) {
            this.wrongUserCredentials = wrongCredentials;
        }

    }

    /**
     * JWTEvent and JWTDataEvent both carry a String payload; being distinct types lets the results
     * of getJwt and fetchJWT be told apart by class.
     */
    public static class JWTEvent extends ResponseEvent<String> {
    }

    public static class JWTDataEvent extends ResponseEvent<String> {
    }

    /**
     * Carries the profile as the typed payload of fetchProfile.
     */
    public static class ProfileDataEvent extends ResponseEvent<Profile> {
    }

    /**
     * Inherits the address, existing-account and filthy-value flags of UpdateAccountEvent, and
     * adds a kid-user flag and a flag for matching security answers.
     */
    public static class IncrementalRegistrationEvent extends UpdateAccountEvent {
        public boolean incrementalRegistrationKidUser;
        public boolean sameAnswers;

        public boolean isIncrementalRegistrationKidUser() {
            return incrementalRegistrationKidUser;
        }

        public boolean isSameAnswers() {
            return sameAnswers;
        }

        public void setIncrementalRegistrationKidUser(boolean kidUser) {
            incrementalRegistrationKidUser = kidUser;
        }

        public void setSameAnswers(boolean sameAnswers) {
            this.sameAnswers = sameAnswers;
        }

    }

    /**
     * Adds to the typed VerifyCodeResponse payload a pin-code-expired flag, so an expired code can
     * be told apart from other failures.
     */
    public static class VerifyCodeEvent extends ResponseEvent<VerifyCodeResponse> {
        public boolean pinCodeExpired;

        public boolean isPinCodeExpired() {
            return pinCodeExpired;
        }

        public void setPinCodeExpired(boolean isPinCodeExpired) {
            pinCodeExpired = isPinCodeExpired;
        }
    }

    /**
     * Extends IOException, so it can be thrown and caught where I/O failures are. The constructor
     * calls the no-argument IOException constructor, so getMessage returns null; the causes are
     * kept in serviceErrors instead.
     */
    public static class IncrementalRegistrationException extends IOException {
        public List<Throwable> serviceErrors;

        public IncrementalRegistrationException(List<Throwable> serviceErrors) {
            this.serviceErrors = serviceErrors;
        }

        public List<Throwable> getServiceErrors() {
            return serviceErrors;
        }
    }

    /**
     * Returns the same event type as logoutUser further down; the two differ only in their names.
     */
    @UIEvent
    LogoutDataEvent logoutUserFromCurrentApp();

    /**
     * Each profile part is wrapped in Optional, while securityAnswers is passed as a plain
     * List.
     */
    @UIEvent
    IncrementalRegistrationEvent updateIncrementalRegistration(LoginRequisites loginRequisites, Optional<PersonName> personName,
            Optional<Calendar> birthDate, Optional<String> verifiedPhone, Optional<Boolean> emailOptIn,
            Optional<Map<String, Boolean>> preferences, Optional<Address> address,
            List<String> securityAnswers);

    /**
     * The swid names the user whose profile is fetched, as in most of the operations below.
     */
    @UIEvent
    ProfileDataEvent fetchProfile(String swid);

    @UIEvent
    FetchAllAvatarsEvent fetchAllAvatars();

    @UIEvent
    FetchUserAccessEvent fetchUserAccessInfo();
    
    @UIEvent
    UserIdsDataEvent fetchUserIds(String swid);

    /**
     * Takes the birth date as a Date, whereas createNewAccount takes a Calendar and updateProfile
     * takes a String.
     */
    @UIEvent
    ResetPasswordEvent resetPasswordViaEmail(String email, Date birthDate, String firstName, String lastName);

    /**
     * This overload and the next share a name and differ only in their parameter lists; this one
     * takes the new password, first name and question as plain strings.
     */
    @UIEvent
    ResetPasswordEvent resetPassword(String email, String pinCode, String password, String firstName,
            String question);

    /**
     * This overload passes a RedeemResponse, such as the one kept in ResetPasswordEvent, instead
     * of a new password.
     */
    @UIEvent
    ResetPasswordEvent resetPassword(String email, String pinCode, RedeemResponse redeemResponse);

    /**
     * The subscriptions list is passed whole; the result tells whether the change is still
     * pending.
     */
    @UIEvent
    UpdateSubscriptionsEvent updateSubscriptions(String swid, List<Subscription> subscriptions);

    /**
     * @param swid
     *            id of the user
     * @param profile
     *            user profile
     * @param oldPassword
     *            old password to verify authentication
     * @param password
     *            new password
     * @param securityQuestions
     *            security questions
     * */
    @UIEvent
    UpdateAccountSettingsEvent updateAccountSettings(String swid, Profile profile, String oldPassword,
            String password, String securityQuestions);

    /**
     * @param profile
     *            All the personal information (gender, birthdate...)
     * @param email
     *            User's email
     * @param billingAddress
     *            Billing address
     * @param shippingAddress
     *            Shipping address
     * @param homePhoneNumber
     *            User contact number
     * @param workPhoneNumber
     *            User work number
     * @param swid
     *            SWID of the user
     */
    @UIEvent
    UpdateAccountEvent updateAccountRequest(Profile profile, String email, Address billingAddress,
            Address shippingAddress, Phone homePhoneNumber, Phone workPhoneNumber, String swid);

    /**
     * Every field here is a String, including the birth date, unlike the Calendar and Date used by
     * the other methods.
     */
    @UIEvent
    UpdateProfileEvent updateProfile(Profile profile, String firstName, String lastName, String email,
                                             String birthDate, String phoneNumber, String extension);

    /**
     * The result carries the parsed ClientConfiguration as its payload.
     */
    @UIEvent
    FetchClientConfigurationEvent getClientConfiguration(String filename);

    /**
     * The result may be a plain LoginDataEvent; checkSSOAuthentication returns the subclass that
     * adds the SSO flag.
     */
    @UIEvent
    LoginDataEvent loginUser(String appId, String clientTokenForWeb);

    @UIEvent
    SSOLoginDataEvent checkSSOAuthentication();

    /**
     * Returns UpdatePasswordEvent, so a refused new password is reported through the inherited
     * InvalidPasswordState flags.
     */
    @UIEvent
    UpdatePasswordEvent updatePassword(String swid, String oldPassword, String newPassword);

    @UIEvent
    UpdateAvatarEvent updateAvatar(String swid, UiAvatar avatar);

    @UIEvent
    JWTEvent getJwt();

    /**
     * Takes the jwtToken separately from the swid; fetchJWT and getJwt return such a token as a
     * String payload.
     */
    @UIEvent
    ProfileAndPaymentEvent fetchProfileAndPaymentAccounts(String swid, String jwtToken);

    /**
     * Outcome split per source: see PaymentPlusAffiliationsEvent.isSuccess for which errors count.
     */
    @UIEvent
    PaymentPlusAffiliationsEvent loadPaymentAndAffiliationsData(String swid, String jwtToken);

    /**
     * The claims are passed as an array of UserApiClient.JwtClaim values.
     */
    @UIEvent
    JWTDataEvent fetchJWT(String swid, UserApiClient.JwtClaim[] jwtClaims);

    @UIEvent
    LogoutDataEvent logoutUser();

    /**
     * Outcome split per source: see AffiliationsEvent.isSuccess, where only the user affiliation
     * error counts.
     */
    @UIEvent
    AffiliationsEvent loadUserAffiliationsData(String swid, String jwt);

    @UIEvent
    FetchAffiliationEvent fetchAffiliations(String swid);

    EnumSet<Affiliations.Affiliation.AffiliationType> getAffiliations(String swid);
    
    @UIEvent
    FetchManagedGuestAffiliationEvent fetchManagedGuestAffiliations(String swid);

    /**
     * The parameter order puts birthDate between firstName and lastName, so callers must not pass
     * the two name strings side by side.
     */
    @UIEvent
    CreateAccountDataEvent createNewAccount(String email,
            String password, String firstName, Calendar birthDate,
            String lastName, String mobilePhoneNumber,
            Map<String, Boolean> preferences, List<String> securityAnswers,
            Address shippingAddress);

    /**
     * The result carries a VerifyCodeResponse, plus a flag telling whether the pin code had
     * expired.
     */
    @UIEvent
    VerifyCodeEvent verifyCode(String code, String redeemToken, Date visa);

}
