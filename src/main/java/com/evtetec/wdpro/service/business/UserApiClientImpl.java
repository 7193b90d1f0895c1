/*
 * Implements UserApiClient as a client of a remote profile service, covering account registration,
 * profile and avatar reads and updates, password recovery and change, affiliations, JWT retrieval
 * and requisite checks. Most methods build one request through a fluent RequestBuilder chain (base
 * URL from ProfileEnvironment, authentication mode, path segments, query parameters, body and
 * response decoder), execute it synchronously and return the decoded payload. The injected
 * collaborators are stored by the constructor and shared by every call, along with one
 * preconfigured affiliation decoder. A non-success HTTP status arrives as
 * UnSuccessStatusException; the write operations read its GuestError entries, turn known error
 * codes into the typed exceptions of UserErrorHandler and otherwise rethrow the original
 * exception. getProfile sends two requests in sequence and merges their results into one Profile.
 */
package com.evtetec.wdpro.service.business;

import com.evtetec.wdpro.commons.Time;
import com.evtetec.wdpro.commons.i18n.DisneyLocale;
import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.httpclient.Decoder;
import com.evtetec.wdpro.httpclient.Decoder.GsonDecoder;
import com.evtetec.wdpro.httpclient.Decoder.JSONObjectDecoder;
import com.evtetec.wdpro.httpclient.Encoder.GsonEncoder;
import com.evtetec.wdpro.httpclient.HttpApiClient;
import com.evtetec.wdpro.httpclient.HttpApiClient.RequestBuilder;
import com.evtetec.wdpro.httpclient.OAuthApiClient;
import com.evtetec.wdpro.httpclient.UnSuccessStatusException;
import com.evtetec.wdpro.httpclient.authentication.AuthConfig;
import com.evtetec.wdpro.httpclient.authentication.model.LoginResponse;
import com.evtetec.wdpro.httpclient.authentication.model.ServiceError;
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
import com.evtetec.wdpro.service.model.AffiliationSummaryCompactResponse;
import com.evtetec.wdpro.service.model.AffiliationSummaryCompactResponseDeserializer;
import com.evtetec.wdpro.service.model.Affiliations;
import com.evtetec.wdpro.service.model.Avatar;
import com.evtetec.wdpro.service.model.AvatarEntries;
import com.evtetec.wdpro.service.model.ClientConfiguration;
import com.evtetec.wdpro.service.model.CompactProfile;
import com.evtetec.wdpro.service.model.GuestAffiliations;
import com.evtetec.wdpro.service.model.GuestBody;
import com.evtetec.wdpro.service.model.GuestError;
import com.evtetec.wdpro.service.model.JWTResponse;
import com.evtetec.wdpro.service.model.LegalDocuments;
import com.evtetec.wdpro.service.model.ManagedGuestAffiliation;
import com.evtetec.wdpro.service.model.NameParts;
import com.evtetec.wdpro.service.model.Phone;
import com.evtetec.wdpro.service.model.Profile;
import com.evtetec.wdpro.service.model.ProfileData;
import com.evtetec.wdpro.service.model.ProfileEnvironment;
import com.evtetec.wdpro.service.model.ProfileGuestBody;
import com.evtetec.wdpro.service.model.ProfileResponse;
import com.evtetec.wdpro.service.model.RedeemResponse;
import com.evtetec.wdpro.service.model.RegistrationRequest;
import com.evtetec.wdpro.service.model.Subscription;
import com.evtetec.wdpro.service.model.UserIdentification;
import com.evtetec.wdpro.service.model.VerifyCodeResponse;
import com.evtetec.wdpro.service.util.URLUtils;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.Futures;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiClientImpl implements UserApiClient {

    /**
     * Field-selection expression sent as the "fields" parameter of the avatar snapshot request, so
     * each entry comes back with only its id, name and three media image URLs.
     */
    public static String AVATARS_FIELD_PARAM = "entries(.(id,name,media(avatarMobileSquare(url),"
                                            + "characterTransparent(url),characterBannerMobile(url))))";
    public static final int ERROR_BAD_REQUEST = 400;

    public DisneyLocale disneyLocale;
    public Time time;
    public ProfileEnvironment environment;
    public AuthConfig authConfig;
    /**
     * Built once in the constructor with a custom deserializer and reused by
     * getAffiliationsSummaryCompact; the other requests create a fresh GsonDecoder each time.
     */
    public Decoder.GsonDecoder affiliationSummaryCompactResponseDecoder;
    /**
     * OAuth-aware client used for every request except changePassword, which goes through
     * httpClient and supplies its own bearer Authorization header.
     */
    public OAuthApiClient httpApiClient;
    public HttpApiClient httpClient;

    /**
     * Sent by getUpdateProfileBuilder with the fixed value below on every profile update and
     * subscription update request.
     */
    public static final String CONVERSATION_ID_HEADER_KEY = "X-Conversation-ID";

    public static final String CONVERSATION_ID_HEADER_VALUE = "TemporalConversationId";

    /**
     * Error code that redeemCode maps to InvalidRedeemTokenException.
     */
    public static final String AUTHORIZATION_INVALID_OR_USED_CLICKBACK_TOKEN = "AUTHORIZATION_INVALID_OR_USED_CLICKBACK_TOKEN";

    /**
     * Stores the injected collaborators and prepares the affiliation-summary decoder; nothing here
     * sends a request.
     */
    @Inject
    public UserApiClientImpl(OAuthApiClient httpApiClient, HttpApiClient restHttpApi, ProfileEnvironment environment, Time time,
                             AuthConfig authConfig, DisneyLocale disneyLocale) {
        this.httpApiClient = httpApiClient;
        httpClient = restHttpApi;
        this.environment = environment;
        this.time = time;
        this.authConfig = authConfig;
        this.disneyLocale = disneyLocale;
        affiliationSummaryCompactResponseDecoder = new GsonDecoder();
        // Registering the adapter on the decoder's own builder means only responses decoded by
        // this decoder use AffiliationSummaryCompactResponseDeserializer.
        affiliationSummaryCompactResponseDecoder.getBuilder().registerTypeAdapter(AffiliationSummaryCompactResponse.class,
                new AffiliationSummaryCompactResponseDeserializer());
    }

    @Override
    public Affiliations getAffiliations(String swid) throws IOException {
        // Defaults the site filter to "ALL", the same value getAffiliationsSummaryCompact sends.
        return getAffiliations(swid, "ALL");
    }

    @Override
    public Affiliations getAffiliations(String swid, String site) throws IOException {
        // Guest-authenticated GET on v4/guests/{swid}/affiliations; the swid goes through
        // appendPath while the fixed segments use appendEncodedPath.
        RequestBuilder builder = httpApiClient.get(environment.getProfileServiceBaseUrl(), Affiliations.class)
                .withGuestAuthentication().appendEncodedPath("v4/guests").appendPath(swid)
                .appendEncodedPath("affiliations").withParam("site", site);
        addOneViewEnvHeaderToRequest(builder);
        builder.withResponseDecoder(new GsonDecoder()).acceptsJson().setJsonContentType();
        return (Affiliations)builder.execute().getPayload();
    }

    @Override
    public EnumSet<Affiliations.Affiliation.AffiliationType> getAffiliationsSummaryCompact(String swid)
            throws IOException {
        // Requests the compact affiliation summary for every site and decodes it with the shared
        // custom decoder, so the payload may carry either types with subtypes or a plain type set.
        AffiliationSummaryCompactResponse compactResponse =
                httpApiClient.get(environment.getProfileServiceBaseUrl(), AffiliationSummaryCompactResponse.class)
                .withGuestAuthentication().appendEncodedPath("v4/guests").appendPath(swid)
                .appendEncodedPath("affiliation-summary").withResponseDecoder(affiliationSummaryCompactResponseDecoder)
                .withParam("compact", "true").withParam("site", "ALL").execute().getPayload();

        Set<Affiliations.Affiliation.AffiliationWithSubtypes> compactAffiliationsAndSubtypes = compactResponse
                .getCompactAffiliationsSubtypes();

        Set<Affiliations.Affiliation.AffiliationType> types = new HashSet<>();
        // The subtype-aware set is preferred whenever it has entries; the plain type set is used
        // only when that set is null or empty.
        if (compactAffiliationsAndSubtypes != null && !compactAffiliationsAndSubtypes.isEmpty()) {
            // A null element would otherwise throw a NullPointerException on item.getType() inside
            // the loop.
            compactAffiliationsAndSubtypes.remove(null);
            for (Affiliations.Affiliation.AffiliationWithSubtypes item : compactAffiliationsAndSubtypes) {
                if (item.getType() != null) {
                    // Each type is given its subtypes before it is collected, so callers read
                    // subtypes straight from the returned types; items without a type are skipped.
                    item.getType().setSubtypes(item.getSubtypes());
                    types.add(item.getType());
                }
            }
        } else {
            // Fallback path: the plain type set is taken as it is, with any null removed so
            // EnumSet.copyOf does not fail on it.
            types = compactResponse.getAffiliationTypeCompact();
            types.remove(null);
        }

        // EnumSet.copyOf throws IllegalArgumentException for an empty collection that is not
        // itself an EnumSet, so the empty case is answered with noneOf.
        return types.isEmpty() ? EnumSet.noneOf(Affiliations.Affiliation.AffiliationType.class) : EnumSet.copyOf(types);
    }

    @Override
    public ClientConfiguration getClientConfiguration(String countryCode) throws IOException {
        // Uses public authentication because no guest is signed in yet; a null country code is
        // sent as "US" and the language preference comes from the current DisneyLocale.
        return httpApiClient.get(environment.getProfileServiceBaseUrl(), ClientConfiguration.class)
                .withPublicAuthentication().appendEncodedPath("v4/clients")
                .appendPath(environment.getAuthzClientId()).appendEncodedPath("configuration/site")
                .withResponseDecoder(new GsonDecoder()).withErrorPayload(GuestError.class)
                .withParam("feature", "epc-enabled").withParam("countryCode", countryCode != null? countryCode : "US")
                .withParam("langPref", getFormattedLanguagePref())
                .withParam("epcAndroidDefault", "true")
                .acceptsJson().execute().getPayload();
    }

    private String getFormattedLanguagePref() {
        // Joins language and region with a hyphen via LANG_PREF_FORMAT, for example language "en"
        // and region "US" give "en-US".
        return String.format(Locale.US, LANG_PREF_FORMAT, disneyLocale.getLanguage(), disneyLocale.getRegion());
    }

    @Override
    public LoginResponse createNewAccount(String firstName, String lastName, String password,
                    Calendar dateOfBirth, String countryCode, String email, Map<String, Boolean> subscriptions,
                    List<String> legalAssertions, List<Address> addresses)
                    throws IOException, InvalidAddressException, InvalidValueFilthyException,
                    CredentialsException {

        // Delegates with phones set to null, so the login value alone decides whether a phone list
        // is sent.
        return createNewAccount(firstName, lastName, password, dateOfBirth, countryCode, email, subscriptions,
                legalAssertions, addresses, null);

    }

    @Override
    public LoginResponse createNewAccount(String firstName, String lastName, String password,
                    Calendar dateOfBirth, String countryCode, String email, Map<String, Boolean> subscriptions,
                    List<String> legalAssertions)
                    throws IOException, InvalidAddressException, InvalidValueFilthyException,
                    CredentialsException {

        // Delegates with addresses null, which then reaches the full overload with both addresses
        // and phones null.
        return createNewAccount(firstName, lastName, password, dateOfBirth, countryCode, email, subscriptions,
                                 legalAssertions, null);

    }

    @Override
    public LoginResponse createNewAccount(String firstName, String lastName, String password,
                    Calendar dateOfBirth, String countryCode, String email,
                    Map<String, Boolean> subscriptions, List<String> legalAssertions,
                    List<Address> addresses, List<Phone> phones )
                    throws IOException, InvalidAddressException, InvalidValueFilthyException,
                    CredentialsException {

        try {
            // dateOfBirth must be non-null, since getTime is called on it to produce the service
            // date string; the login type starts as EMAIL and may be switched to MOBILE below.
            RegistrationRequest.RegistrationRequestBuilder requestBuilder = new RegistrationRequest.RegistrationRequestBuilder()
                    .setFirstName(firstName)
                    .setLastName(lastName)
                    .setPassword(password)
                    .setDateOfBirth(time.getServiceDateFormatter().format(dateOfBirth.getTime()))
                    .setCountryCode(countryCode)
                    .setEmail(email)
                    .setLoginType(ProfileData.LoginType.EMAIL)
                    .setLanguagePreference(getFormattedLanguagePref())
                    .setAddresses(addresses);
            if (!email.contains("@")) {
                /*
                A login value without "@" is a phone number:
                We need to set phones list if type is MOBILE
                 */
                List<Phone> phoneList = new ArrayList<>();
                // The login value itself becomes the phone number with type "MOBILE"; in this
                // branch any phones passed by the caller are ignored.
                Phone phone = new Phone(null, email, "MOBILE", null);
                phoneList.add(phone);
                requestBuilder.setLoginType(ProfileData.LoginType.MOBILE)
                        .setPhones(phoneList);
            } else if(phones != null && !phones.isEmpty()) {
                requestBuilder.setPhones(phones);
            }
            // Each map entry becomes one Subscription of key and flag, for example {"news": true}
            // becomes one Subscription("news", true); a null or empty map sends no subscriptions.
            if (subscriptions != null && !subscriptions.isEmpty()) {
                List<Subscription> subscriptionList = new ArrayList<>();
                for (Map.Entry<String, Boolean> entry : subscriptions.entrySet()) {
                    Subscription subscription = new Subscription(entry.getKey(), entry.getValue());
                    subscriptionList.add(subscription);
                }
                requestBuilder.setSubscriptions(subscriptionList);
            }
            // Legal assertions are set only when present, so an empty list is treated like null.
            if (legalAssertions != null && !legalAssertions.isEmpty()) {
                requestBuilder.setLegalAssertions(legalAssertions);
            }

            // Registration uses the API key plus public authentication; the query parameters ask
            // the service to generate the username, keep the supplied password, validate addresses
            // and enable the "epc-enabled" feature.
            final RequestBuilder<LoginResponse> requestBuild = httpApiClient
                    .post(environment.getProfileServiceBaseUrl(), LoginResponse.class)
                    .withApiKey().withPublicAuthentication()
                    .appendEncodedPath("v4/clients").appendPath(environment.getAuthzClientId()).appendEncodedPath("guests/register")
                    .withBody(requestBuilder.build())
                    .withParam("autogenerateUsername", "true")
                    .withParam("autogeneratePassword", "false")
                    .withParam("validateAddress", "true")
                    .withParam("feature", "epc-enabled")
                    .withErrorPayload(GuestError.class)
                    .withResponseDecoder(new GsonDecoder())
                    .setJsonContentType();

            // generateJwt is added only when the auth configuration holds a non-empty JWT value,
            // so without one the response carries no generated JWT.
            if(!Strings.isNullOrEmpty(authConfig.getJwtValue())) {
                requestBuild.withParam("generateJwt", authConfig.getJwtValue());
            }

            return requestBuild.execute().getPayload();


        } catch (UnSuccessStatusException exception) {

            // Only a GuestError payload with error data is classified; any other failure falls
            // through to the rethrow at the end.
            GuestError error = (GuestError) exception.getServiceError();
            if (error != null && error.getErrorData() != null) {
                List<String> inputNames = new ArrayList<>();
                // Entries are checked in response order and the first entry with a recognised code
                // throws at once; within one entry the if-chain order decides, with the
                // user-exists check first.
                for (ServiceError.ErrorEntry errorEntry : error.getErrorData().getErrors()) {
                    inputNames.add(errorEntry.getInputName());
                    if (USER_EXIST_ERROR_CODE.equals(errorEntry.getCode())) {
                        throw new UserAlreadyExistException();
                    } else if (INVALID_CREDENTIALS_USING_PROFILE_INFORMATION.equals(errorEntry.getCode())) {
                        throw new InvalidPasswordUsingProfileInformationException();
                    } else if (INVALID_VALUE_CREDENTIALS_MISSING_EXPECTED_CHARS.equals(errorEntry.getCode())) {
                        throw new InvalidPasswordMissingExpectedCharsException();
                    } else if (INVALID_VALUE_CREDENTIALS_TOO_COMMON.equals(errorEntry.getCode())) {
                        throw new InvalidPasswordTooCommonsException();
                    } else if (INVALID_VALUE_FILTHY_ERROR.equals(errorEntry.getCode())) {
                        throw new InvalidValueFilthyException();
                    } else if (INVALID_VALUE_CREDENTIALS_SIZE.equals(errorEntry.getCode())) {
                        throw new InvalidPasswordSizeException();
                    } else if(INVALID_VALUE_CREDENTIALS_LIKE_PHONE_NUMBER.equals(errorEntry.getCode())){
                        throw new InvalidPasswordLikePhoneNumberException();
                    } else if(INPUT_PASSWORD_CODE.equals(errorEntry.getCode())
                            || INPUT_CREDENTIAL_PASSWORD_CODE.equals(errorEntry.getCode())){
                        throw new InvalidPasswordException();
                    }
                }

                // Reached only when no entry matched a code above, so address input names are
                // considered only after every password, value and duplicate-user check.
                checkInvalidAddressException(inputNames);
            }

            // Unclassified failures keep the original exception, so callers still see the HTTP
            // status and error payload.
            throw exception;
        }
    }

    /**
     * InvalidAddressException itself decides from the input names whether a billing or shipping
     * field failed; it is thrown only in that case, so other input names leave the caller to
     * rethrow the original error.
     */
    private void checkInvalidAddressException(List<String> inputNames) throws InvalidAddressException {
        InvalidAddressException invalidAddressException = new InvalidAddressException(inputNames);
         if (invalidAddressException.isBillingAddressError() || invalidAddressException.isShippingAddressError()) {
            throw invalidAddressException;
        }
    }

    /**
     * Same pattern as the address check: the exception is built from all input names and thrown
     * only when it reports an incremental-registration kid error.
     */
    private void checkIncrementalRegistrationUpdateKidException(List<String> inputNames) throws IncrementalRegistrationKidException {
        IncrementalRegistrationKidException incrementalRegistrationKidException = new IncrementalRegistrationKidException(inputNames);
        if (incrementalRegistrationKidException.isIncrementalRegistrationUpdateKidError()) {
            throw incrementalRegistrationKidException;
        }
    }

    @Override
    public CompactProfile getCompactProfile(String swid) throws IOException {
        return fetchCompactProfile(swid);
    }

    /**
     * Reads the compact profile for the configured site; the header added below is present only
     * when the environment defines one.
     */
    private CompactProfile fetchCompactProfile(String swid) throws IOException {
        RequestBuilder builder = httpApiClient.get(environment.getProfileServiceBaseUrl(), CompactProfile.class)
                .withGuestAuthentication().appendEncodedPath("v4/guests").appendPath(swid)
                .appendEncodedPath("compact-profile").withParam("site", environment.getSite());
        addOneViewEnvHeaderToRequest(builder);

        return (CompactProfile) builder.acceptsJson().setJsonContentType()
                .withResponseDecoder(new GsonDecoder()).execute().getPayload();
    }

    /**
     * Fetches the full profile and then fills in each phone's international prefix from the
     * profile country when it is missing, for example a phone with prefix "" on a profile with
     * country "GB" ends with prefix "GB" and country code "GB".
     */
    public ProfileResponse getCompleteProfile(String swid) throws IOException {
        ProfileResponse profileResponse = httpApiClient.get(environment.getProfileServiceBaseUrl(),
                ProfileResponse.class)
                .withGuestAuthentication().appendEncodedPath("v4/clients").appendPath(environment.getAuthzClientId())
                .appendEncodedPath("guests").appendPath(swid).appendEncodedPath("profile")
                .withErrorPayload(GuestError.class).acceptsJson().withResponseDecoder(new GsonDecoder())
                .execute().getPayload();

        // countryCode is always set equal to the final international prefix, which
        // createPhoneJsonSerializer later writes back out as internationalPrefix.
        for(Phone phone : profileResponse.getPhones()){
            String internationalPrefix = phone.getInternationalPrefix();
            if(internationalPrefix == null || internationalPrefix.isEmpty()){
                internationalPrefix = profileResponse.getCountryCode();
                phone.setInternationalPrefix(internationalPrefix);
            }
            phone.setCountryCode(internationalPrefix);
        }

        return profileResponse;
    }

    /**
     * Error codes compared with ErrorEntry.getCode(); the INPUT_ constants below are instead
     * compared with ErrorEntry.getInputName().
     */
    public static final String INVALID_VALUE_FILTHY_ERROR = "INVALID_VALUE_FILTHY";
    public static final String INFORMATION_IS_ERROR = "INFORMATION_IS_ERROR";
    public static final String CHANG_PASSWORD_CODE_FAILURE = "CHANG_PASSWORD_CODE_FAILURE";
    public static final String INVALID_VALUE_CODE = "INVALID_VALUE";
    public static final String INVALID_CREDENTIALS_USING_PROFILE_INFORMATION = "INVALID_PASSWORD_USING_PROFILE_INFORMATION";
    public static final String INVALID_VALUE_CREDENTIALS_SIZE = "INVALID_VALUE_PASSWORD_SIZE";
    public static final String INVALID_VALUE_CREDENTIALS_MISSING_EXPECTED_CHARS = "INVALID_VALUE_PASSWORD_MISSING_EXPECTED_CHARS";
    public static final String INVALID_VALUE_CREDENTIALS_TOO_COMMON = "INVALID_VALUE_PASSWORD_TOO_COMMON";
    public static final String INVALID_VALUE_CREDENTIALS_LIKE_PHONE_NUMBER = "INVALID_VALUE_PASSWORD_LIKE_PHONE_NUMBER";
    public static final String SAME_AS_OTHER_FIELDS = "SAME_AS_OTHER_FIELDS";
    public static final String PINCODE_EXPIRE = "PINCODE_EXPIRE";
    public static final String CHANGE_PASSWORD_FAILED = "CHANGE_PASSWORD_FAILED";
    public static final String USER_EXIST_ERROR_CODE = "INUSE_VALUE";
    public static final String INPUT_PASSWORD_CODE = "password";
    public static final String INPUT_NEW_PASSWORD_CODE = "newPassword";
    public static final String INPUT_CREDENTIAL_PASSWORD_CODE = "profile.authCredential.password";
    public static final String SHDR_FORMAT_ERROR_CODE = "FORMAT_ERROR";
    public static final String SHDR_INVALID_VALUE_PASSWORD_IS_ERROR_CODE = "INVALID_VALUE_PASSWORD_IS_ERROR";
    public static final String SAME_ANSWER_ERROR_CODE = "SAME_ANSWER_FOR_MULTIPLE_QUES";
    public static final String INPUT_EMAIL_TYPE = "email";
    public static final String INPUT_MOBILE_TYPE = "mobile";
    public static final String INPUT_NAME_LOOKUP_VALUE = "lookupValue";

    /**
     * Small helper logic to verify if given field or parameter or error, is from credential. Could be password,new password.
     * @param guestError - Context Error
     * @return A flag to see if credentials failed
     */
    private boolean isWeakPassword(final GuestError guestError) {
        // A weak password is an INVALID_VALUE or FORMAT_ERROR entry whose input name is "password"
        // or "newPassword"; the same code on any other input, such as an email, returns false.
        final ServiceError.ErrorEntry invalidValue = guestError.getErrorByCode(INVALID_VALUE_CODE);
        if(invalidValue != null)
            if(INPUT_PASSWORD_CODE.equals(invalidValue.getInputName())||INPUT_NEW_PASSWORD_CODE.equals(invalidValue.getInputName()))
                return true;
        final ServiceError.ErrorEntry formatError = guestError.getErrorByCode(SHDR_FORMAT_ERROR_CODE);
        if(formatError != null)
            if(INPUT_PASSWORD_CODE.equals(formatError.getInputName()) || INPUT_NEW_PASSWORD_CODE.equals(formatError.getInputName()))
                return true;
        return false;
    }


    /**
     * Process generic password errors returned by the GC5 endpoints.
     * @param errorBody The error body.
     * @throws InvalidPasswordException If the password or new password is reported as invalid or badly formatted.
     * @throws InvalidPasswordSizeException If the password size is not supported.
     * @throws InvalidPasswordMissingExpectedCharsException If the password does not contain supported chars.
     * @throws InvalidPasswordTooCommonsException If the password is too common.
     * @throws InvalidPasswordLikePhoneNumberException If the password is like a phone number.
     * @throws InvalidPasswordUsingProfileInformationException If the password uses profile information (like the name).
     */
    private void processGCv5PasswordError(final GuestError errorBody) throws InvalidPasswordLikePhoneNumberException,
            InvalidPasswordTooCommonsException, InvalidPasswordMissingExpectedCharsException,
            InvalidPasswordSizeException, InvalidPasswordUsingProfileInformationException,
            InvalidPasswordException {
        // Checks run in this order and the first code found throws, so a response carrying both
        // the profile-information and the size codes yields
        // InvalidPasswordUsingProfileInformationException.
        if (errorBody.getErrorByCode(INVALID_CREDENTIALS_USING_PROFILE_INFORMATION) != null) {
            throw new InvalidPasswordUsingProfileInformationException();
        }
        if (errorBody.getErrorByCode(INVALID_VALUE_CREDENTIALS_LIKE_PHONE_NUMBER) != null) {
            throw new InvalidPasswordLikePhoneNumberException();
        }
        if (errorBody.getErrorByCode(INVALID_VALUE_CREDENTIALS_TOO_COMMON) != null) {
            throw new InvalidPasswordTooCommonsException();
        }
        if (errorBody.getErrorByCode(INVALID_VALUE_CREDENTIALS_SIZE) != null) {
            throw new InvalidPasswordSizeException();
        }
        if (errorBody.getErrorByCode(INVALID_VALUE_CREDENTIALS_MISSING_EXPECTED_CHARS) != null) {
            throw new InvalidPasswordMissingExpectedCharsException();
        }
        // If nothing matched, the method returns normally, and every caller then rethrows the
        // original exception.
        if (isWeakPassword(errorBody)) {
            throw new InvalidPasswordException();
        }
    }

    @Override
    public Profile getProfile(String swid) throws IOException {
        // Delegates to getProfileGuest, which sends two requests and merges their results.
        return getProfileGuest(swid);
    }

    @Override
    public boolean checkIfEmailIsRegistered(final String email) throws IOException {
        Preconditions.checkNotNull(email, "The email cannot be null");
        // The body carries only the email and goes to the validate endpoint with the API key; a
        // non-success status reaches the caller as UnSuccessStatusException.
        CheckEmailBody checkEmailBody = new CheckEmailBody(email);
        httpApiClient
                .post(environment.getProfileServiceBaseUrl(), Void.class)
                .withApiKey()
                .withPublicAuthentication()
                .appendEncodedPath("v4/clients").appendPath(environment.getAuthzClientId())
                .appendEncodedPath("validate")
                .withErrorPayload(GuestError.class)
                .withBody(checkEmailBody)
                .setJsonContentType()
                .execute();
        return false;
    }

    @Override
    public void sendForgotPasswordEmail(String lookupValue, Date dateOfBirth, String domain, String langPref) throws IOException, CredentialsException {
        Preconditions.checkNotNull(lookupValue, "The email cannot be null");

        // Without a date of birth only lookupValue is set, and the other three fields stay null.
        ForgotPassBody forgotPassBody = new ForgotPassBody();
        forgotPassBody.lookupValue = lookupValue;
        if(dateOfBirth!= null){
            forgotPassBody.dateOfBirth = time.getServiceDateFormatter().format(dateOfBirth);
            forgotPassBody.lookupValueType = lookupValue.contains("@") ? INPUT_EMAIL_TYPE : INPUT_MOBILE_TYPE;
            forgotPassBody.domain = environment.getDomain() + domain;
        }

        try {

            httpApiClient
                    .post(environment.getProfileServiceBaseUrl(), Void.class)
                    .withApiKey()
                    .withPublicAuthentication()
                    .appendEncodedPath("v4/clients").appendPath(environment.getAuthzClientId())
                    .appendEncodedPath("notification/recover-password")
                    .withErrorPayload(GuestError.class)
                    .withBody(forgotPassBody)
                    .setJsonContentType()
                    .withParam("langPref", langPref)
                    .execute();
        } catch(UnSuccessStatusException exception){
            GuestError error = (GuestError) exception.getServiceError();
            if (error != null) {
                // INFORMATION_IS_ERROR takes precedence; otherwise an INVALID_VALUE on the
                // lookupValue input, matched without regard to case, means the email or phone was
                // rejected.
                if (error.getErrorByCode(INFORMATION_IS_ERROR) != null) {
                    throw new WrongUserCredentialsException();
                } else {
                    ServiceError.ErrorEntry errorEntry = error.getErrorByCode(INVALID_VALUE_CODE);
                    if (errorEntry != null && INPUT_NAME_LOOKUP_VALUE.equalsIgnoreCase(errorEntry.getInputName())){
                        throw new InvalidEmailException();
                    }
                }
            }
            // Any error not recognised above, including a response without a GuestError, is
            // rethrown unchanged.
            throw exception;
        }
    }

    @Override
    public VerifyCodeResponse verifyCode(String mobile, String pin, Date dateOfBirth) throws IOException, PinCodeExpireException {
        VerifyCodeBody body = new VerifyCodeBody();
        // dateOfBirth is formatted with the same service date formatter used by registration and
        // forgot-password.
        body.dateOfBirth = time.getServiceDateFormatter().format(dateOfBirth);
        body.mobile = mobile;
        body.pin = pin;
        try {
            return httpApiClient
                    .post(environment.getProfileServiceBaseUrl(), VerifyCodeResponse.class)
                    .withPublicAuthentication()
                    .appendEncodedPath("v4/clients")
                    .appendPath(environment.getAuthzClientId())
                    .appendEncodedPath("notification/recover-password/verify")
                    .withErrorPayload(GuestError.class)
                    .withBody(body).acceptsJson().setJsonContentType().execute().getPayload();
        } catch(UnSuccessStatusException exception) {
            GuestError error = (GuestError) exception.getServiceError();
            // An expired PIN and INFORMATION_IS_ERROR are both reported as PinCodeExpireException,
            // so callers cannot tell them apart.
            if (error != null && (error.getErrorByCode(PINCODE_EXPIRE) != null || error.getErrorByCode(INFORMATION_IS_ERROR) != null)) {
                throw new PinCodeExpireException();
            }

            throw exception;
        }
    }

    @Override
    public void changePassword(String token, String loginValue, String newPassword) throws IOException, CredentialsException {
        // Each argument is checked before any request is built, so a null fails fast without a
        // network call.
        if(token == null){
            throw new NullPointerException();
        }
        if(loginValue == null){
            throw new NullPointerException();
        }
        if(newPassword == null){
            throw new NullPointerException();
        }
        // The two-argument constructor fills newPassword and loginValue and leaves clickbackCode
        // null.
        final ResetPassBody body = new ResetPassBody(newPassword, loginValue);
        try {
            // Uses the plain HTTP client, so the only credential is the clickback token sent here
            // as a bearer Authorization header.
            httpClient.post(environment.getProfileServiceBaseUrl(), Void.class)
                    .appendEncodedPath("v4/clients").appendPath(environment.getAuthzClientId())
                    .appendEncodedPath("clickback-token/change-password")
                    .withHeader("Authorization", "BEARER " + token)
                    .withBody(body)
                    .withErrorPayload(GuestError.class)
                    .acceptsJson()
                    .setJsonContentType()
                    .execute();

        } catch(UnSuccessStatusException exception) {
            final GuestError error = (GuestError) exception.getServiceError();
            // A missing error body cannot be classified, so the raw exception is rethrown;
            // otherwise the shared password checks run first and any other error is rethrown.
            if(error == null) throw exception;
            processGCv5PasswordError(error);
            throw exception;
        }
    }

    @Override
    public void resetPassword(String clickbackCode, String newPassword, String swid,
                              String domainAtt, String langPref) throws IOException, PinCodeExpireException,
            InvalidValueFilthyException, CredentialsException {
        ResetPassPinCodeBody body = new ResetPassPinCodeBody();
        body.clickbackCode = clickbackCode;
        body.newPassword = newPassword;
        // The swid is wrapped in braces before sending, for example "abc" becomes "{abc}"; a null
        // swid becomes "{null}".
        body.swid = '{' + swid + '}';
        // Environment domain and caller suffix are simply concatenated, as in
        // sendForgotPasswordEmail.
        body.domain = environment.getDomain() + domainAtt;

        try {
            httpApiClient
                    .post(environment.getProfileServiceBaseUrl(), Void.class)
                    .withPublicAuthentication()
                    .appendEncodedPath("v4/clients").appendPath(environment.getAuthzClientId())
                    .appendEncodedPath("clickback/change-password")
                    .withBody(body)
                    .withErrorPayload(GuestError.class)
                    .withParam("langPref", langPref)
                    .acceptsJson().setJsonContentType().execute();
        } catch(UnSuccessStatusException exception){
            GuestError error = (GuestError) exception.getServiceError();
            // Without an error body the raw exception is rethrown; otherwise codes are tested in a
            // fixed order: expired code, password same as other fields, filthy value, failed
            // change, weak password, and then the shared password checks.
            if (error == null) {
                throw exception;
            }
            //Checking if the clickbackCode has expired
            if(error.getErrorByCode(CHANG_PASSWORD_CODE_FAILURE) != null) {
                throw new PinCodeExpireException();
            } else if(error.getErrorByCode(SAME_AS_OTHER_FIELDS) != null) {
                throw new PasswordSameAsOtherFieldsException();
            } else if(error.getErrorByCode(INVALID_VALUE_FILTHY_ERROR) != null) {
                throw new InvalidValueFilthyException();
            } else if(error.getErrorByCode(CHANGE_PASSWORD_FAILED) != null) {
                throw new InvalidPasswordException();
            } else if(isWeakPassword(error)){
                throw new InvalidPasswordException();
            } else {
                processGCv5PasswordError(error);
                throw exception;
            }
        }
    }

    @Override
    public void updatePassword(String swid, String password, String newPassword) throws IOException,
            InvalidValueFilthyException, CredentialsException {
        // Both passwords are checked before the request; swid is passed on unchecked.
        if(password == null){
            throw new NullPointerException();
        }
        if(newPassword == null){
            throw new NullPointerException();
        }
        try {
            UpdatePassBody body = new UpdatePassBody();
            body.password = password;
            body.newPassword = newPassword;
            httpApiClient
                    .put(environment.getProfileServiceBaseUrl(), Void.class)
                    .withGuestAuthentication()
                    .appendEncodedPath("v4/clients").appendPath(environment.getAuthzClientId())
                    .appendEncodedPath("guests").appendPath(swid)
                    .appendEncodedPath("change-password")
                    .withErrorPayload(GuestError.class)
                    .withBody(body)
                    .acceptsJson()
                    .setJsonContentType()
                    .execute();
        } catch(UnSuccessStatusException exception) {
            GuestError error = (GuestError) exception.getServiceError();
            if(error == null) {
                throw exception;
            }
            // The old password counts as wrong when either INVALID_VALUE or
            // INVALID_VALUE_PASSWORD_IS_ERROR targets the "password" input; a problem with
            // "newPassword" falls through to the checks below.
            ServiceError.ErrorEntry invalidValueUpdatePass = error.getErrorByCode(INVALID_VALUE_CODE);
            ServiceError.ErrorEntry invalidPassword = error.getErrorByCode(SHDR_INVALID_VALUE_PASSWORD_IS_ERROR_CODE);
            //Checking if old password is wrong
            boolean isInvalidValueUpdatePass = invalidValueUpdatePass != null
                    && INPUT_PASSWORD_CODE.equals(invalidValueUpdatePass.getInputName());
            boolean isInvalidPassword = invalidPassword != null && INPUT_PASSWORD_CODE.equals(invalidPassword.getInputName());
            if(isInvalidValueUpdatePass
                    ||isInvalidPassword){
                throw new InvalidOldPasswordException();
            } else if(error.getErrorByCode(INVALID_VALUE_FILTHY_ERROR) != null) {
                // Filthy-value detection comes before the generic password checks, and whatever
                // those checks do not throw is rethrown as the original exception.
                throw new InvalidValueFilthyException();
            } else {
                processGCv5PasswordError(error);
                throw exception;
            }
        }
    }

    @Override
    public void validateFields(String email, String username, String displayName, String password) throws IOException {
        // Posts all four fields to the validate endpoint; nothing is mapped, so any rejection
        // surfaces as UnSuccessStatusException.
        ValidateBody validateBody = new ValidateBody(email, username, displayName, password);
        httpApiClient
                .post(environment.getProfileServiceBaseUrl(), Void.class)
                .withApiKey()
                .withGuestAuthentication()
                .appendEncodedPath("v4/clients").appendPath(environment.getAuthzClientId())
                .appendEncodedPath("validate")
                .withErrorPayload(GuestError.class)
                .withBody(validateBody)
                .setJsonContentType()
                .execute();
    }

    @Override
    public void updateAvatar(String swid, String avatarId) throws JSONException, IOException {

        Preconditions.checkNotNull(swid, "The swid cannot be null");
        Preconditions.checkNotNull(avatarId, "The avatarId cannot be null");

        // The same id is sent as both avatarId and favoriteCharacterId, and the body is serialised
        // to a string here instead of going through an encoder.
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("avatarId", avatarId);
        jsonBody.put("favoriteCharacterId", avatarId);
        httpApiClient
                .post(environment.getProfileServiceBaseUrl(), Void.class)
                .withGuestAuthentication()
                .appendEncodedPath("v4/guests").appendPath(swid)
                .appendEncodedPath("preference")
                .withBody(jsonBody.toString())
                .acceptsJson().setJsonContentType().execute();

    }

    /**
     * Builds the Phone adapter used only by updateProfile's encoder.
     */
    private JsonSerializer<Phone> createPhoneJsonSerializer() {
        return new JsonSerializer<Phone>(){
            @Override
            public JsonElement serialize(Phone src, Type typeOfSrc,
                                         JsonSerializationContext context) {
                // A phone without a number falls back to plain default serialisation of the whole
                // object, bypassing the renaming and Id rules below.
                if(src.getNumber() == null){
                    return new GsonBuilder().create().toJsonTree(src);
                }
                JsonObject jo = new JsonObject();
                String phoneId = src.getId();
                // An Id that is empty or equal to the phoneGuid is sent as null, for example Id
                // "g1" with phoneGuid "g1" gives Id null and phoneGuid "g1".
                if (Strings.isNullOrEmpty(src.getId()) || src.getId().equals(src.getPhoneGuid())) {
                    phoneId = null;
                }
                jo.addProperty("Id", phoneId);
                // The outgoing internationalPrefix is read from countryCode, which
                // getCompleteProfile set equal to the prefix on incoming phones.
                jo.addProperty("internationalPrefix", src.getCountryCode());
                jo.addProperty("number", src.getNumber());
                jo.addProperty("phoneGuid", src.getPhoneGuid());
                jo.addProperty("preferred", src.isPreferred());
                jo.addProperty("type", src.getType());
                return jo;
            }
        };
    }
    /**
     * Builds the Address adapter for updateProfile; each call uses a new GsonBuilder that does not
     * carry the outer encoder's adapters.
     */
    private JsonSerializer<Address> createAddressJsonSerializer(){
        return new JsonSerializer<Address>(){
            @Override
            public JsonElement serialize(Address src, Type typeOfSrc,
                                         JsonSerializationContext context) {
                // address is new: nulls are left out, so no Id is sent
               if(src.getId() == null){
                    return new GsonBuilder().create().toJsonTree(src);
                }
                // An address with an Id already exists on the server, so its null fields are
                // written out explicitly.
                GsonBuilder gson = new GsonBuilder();
                gson.serializeNulls();
                return gson.create().toJsonTree(src);
            };

        };
    }

    @Override
    public ProfileResponse updateProfile(String swid, ProfileGuestBody profileBody) throws IOException,
            InvalidAddressException, InvalidValueFilthyException, UserAlreadyExistException, IncrementalRegistrationKidException {

        try {
            // The builder comes from getUpdateProfileBuilder; its encoder is replaced so phones
            // and addresses use the custom adapters and null fields are kept.
            final RequestBuilder<ProfileResponse> builder = getUpdateProfileBuilder(swid, profileBody);

            GsonBuilder gsonBuilder = new GsonBuilder();

            gsonBuilder.registerTypeAdapter(Phone.class, createPhoneJsonSerializer());
            gsonBuilder.registerTypeAdapter(Address.class, createAddressJsonSerializer());

            gsonBuilder.serializeNulls();
            GsonEncoder encoder = new GsonEncoder(gsonBuilder);

            builder.withRequestEncoder(encoder);

            List<Address> addressList = profileBody.getAddresses();
            // Server-side address validation is requested only when the body contains at least one
            // address.
            if(addressList != null && !addressList.isEmpty()){
                builder.withParam("validateAddress", "true");
            }

            return builder.execute().getPayload();

        } catch(UnSuccessStatusException exception) {

            // Classification runs in three passes: input names first feed the kid check, then the
            // codes are searched for filthy or duplicate values, and only then are address input
            // names checked.
            GuestError error = (GuestError) exception.getServiceError();
            if (error != null && error.getErrorData() != null) {
                List<String> inputNames = new ArrayList<>();
                for (ServiceError.ErrorEntry errorEntry : error.getErrorData().getErrors()) {
                    inputNames.add(errorEntry.getInputName());
                }

                // Runs before any code check, so a kid-related input error wins over a filthy or
                // duplicate value in the same response.
                checkIncrementalRegistrationUpdateKidException(inputNames);

                for (ServiceError.ErrorEntry errorEntry : error.getErrorData().getErrors()) {
                    if(INVALID_VALUE_FILTHY_ERROR.equals(errorEntry.getCode())){
                        throw new InvalidValueFilthyException();
                    } else if(USER_EXIST_ERROR_CODE.equals(errorEntry.getCode())){
                        throw new UserAlreadyExistException();
                    }
                }

                checkInvalidAddressException(inputNames);
            }

            throw exception;
        }
    }

    @Override
    public ProfileResponse updateSubscriptions(final String swid, final List<Subscription> subscriptions)
            throws IOException {
        // Sends only the subscription list, renamed to "marketing", through the shared
        // profile-update builder with its default encoder; the countryCode parameter is sent as an
        // empty string because this body is not a ProfileGuestBody.
        SubscriptionsGuestBody profileGuestBody = new SubscriptionsGuestBody(subscriptions);
        RequestBuilder<ProfileResponse> builder = getUpdateProfileBuilder(swid, profileGuestBody);
        return builder.execute().getPayload();
    }

    @Override
    public String getJWT(final String swid, final JwtClaim[] jwtClaims) throws IOException {
        Preconditions.checkNotNull(swid, "The swid cannot be null");
        Preconditions.checkNotNull(jwtClaims, "The jwtClaims cannot be null");
        // Between JWT_MIN_CLAIM and JWT_MAX_CLAIM claims are accepted, so one to three claims pass
        // and anything else raises IllegalArgumentException.
        Preconditions.checkArgument(jwtClaims.length >= JWT_MIN_CLAIM && jwtClaims.length <= JWT_MAX_CLAIM, "The jwtClaims size should be 1<X<4");
        String jwtClaimsAux = new String();
        // Each claim value is followed by a comma and the last comma is cut off below, for example
        // values "x" and "y" build "x,y," and send "x,y".
        for(JwtClaim claim : jwtClaims){
            jwtClaimsAux = jwtClaimsAux.concat(claim.getValue().concat(","));
        }
        return httpApiClient.get(environment
                .getProfileServiceBaseUrl(), JWTResponse.class)
                .withGuestAuthentication()
                .appendEncodedPath("v4/clients").appendPath(environment.getAuthzClientId())
                .appendEncodedPath("guests").appendPath(swid).appendEncodedPath("profile")
                .withParam("jwtClaims",
                        jwtClaimsAux.substring(0, jwtClaimsAux.length() - 1))
                .withErrorPayload(GuestError.class)
                .acceptsJson().withResponseDecoder(new GsonDecoder()).execute().getPayload().getValue();
    }

    /**
     * Shared by updateProfile and updateSubscriptions: a guest-authenticated POST to the profile
     * endpoint with language, feature and country parameters, the conversation header and the
     * given body.
     */
    private RequestBuilder<ProfileResponse> getUpdateProfileBuilder(final String swid, final GuestBody guestBody) {
        String country = "";
        if(guestBody instanceof ProfileGuestBody){
            ProfileGuestBody profileBody = (ProfileGuestBody)guestBody;
            // A ProfileGuestBody without a country sends "US"; any other GuestBody sends an empty
            // country parameter.
            country = profileBody.getCountryCode() != null? profileBody.getCountryCode() : "US";
        }
        return httpApiClient
                .post(environment.getProfileServiceBaseUrl(), ProfileResponse.class)
                .withGuestAuthentication()
                .appendEncodedPath("v4/clients").appendPath(environment.getAuthzClientId())
                .appendEncodedPath("guests").appendPath(swid).appendEncodedPath("profile")
                .withErrorPayload(GuestError.class).acceptsJson()
                .withParam("langPref", getFormattedLanguagePref())
                .withParam("feature", "epc-enabled")
                .withParam("countryCode", country)
                .withHeader(CONVERSATION_ID_HEADER_KEY, CONVERSATION_ID_HEADER_VALUE)
                .addAllMediaContentTypeHeader()
                .withBody(guestBody)
                .withResponseDecoder(new GsonDecoder());
    }

    private Profile getProfileGuest(String swid) throws IOException {
        // The compact profile is fetched first and the complete profile second; an IOException
        // from either aborts the whole call.
        CompactProfile compactProfile = fetchCompactProfile(swid);
        ProfileResponse completeProfile = getCompleteProfile(swid);

        Avatar avatar = compactProfile.getAvatar();
        // The compact profile's avatar wins; only when it is absent and the complete profile names
        // a character is the avatar loaded separately from the facility service.
        if (avatar == null && !Strings.isNullOrEmpty(completeProfile.getCharacterVal())) {
            avatar = getAvatarFromFacility(completeProfile.getCharacterVal());
        }

        // Favorites and xid come from the compact profile and the avatar from the step above; all
        // other fields come from the complete profile, with "UK" country codes rewritten to "GB"
        // on the profile and on every address.
        return new Profile(completeProfile.getEtag(), completeProfile.getUserName(), completeProfile.getDateOfBirth(),
                completeProfile.getGender(), completeProfile.getEmail(), completeProfile.getLanguagePreference(),
                completeProfile.getStatus(), getProfileUnitedKingdomCountryCodeFixed(completeProfile.getCountryCode()), completeProfile.getName(),
                getAddressesForUnitedKingdomCountryCodeFixed(completeProfile.getAddresses()), completeProfile.getPhones(), completeProfile.getRegistrationDate(),
                avatar, compactProfile.getFavorites(), compactProfile.getXid(), completeProfile.getAgeBand(),
                completeProfile.getSubscriptions(), completeProfile.getLoginType(), completeProfile.getCommunicationPreference());
    }

    @Override
    public List<Avatar> getAllAvatars() throws IOException {
        // Reads the full avatar snapshot with caching disabled and partial results refused,
        // limiting each entry to the fields in AVATARS_FIELD_PARAM.
        AvatarEntries response = httpApiClient
                .get(environment.getServiceBaseUrl(), AvatarEntries.class)
                .withPublicAuthentication()
                .appendEncodedPath("bulk-service/snapshot/avatars-all")
                .withResponseDecoder(new GsonDecoder())
                .withParam("fields", AVATARS_FIELD_PARAM)
                .withParam("expandAllowPartialSuccess", "false")
                .setJsonContentType()
                .acceptsJson()
                .withHeader("Cache-Control", "no-cache, max-age=0")
                .execute()
                .getPayload();

        // filterDefaultEmptyAvatars on AvatarEntries decides which entries are dropped from the
        // returned list.
        List<Avatar> allAvatars = response.filterDefaultEmptyAvatars();

        List<Avatar> promotionalAvatars = Collections.emptyList();
        Collections.emptyList();
        return promotionalAvatars.isEmpty() ? allAvatars : promotionalAvatars;
    }

    @Override
    public List<Avatar> getAllAvatars(final String ancestorId) throws IOException {
        // Lists avatars under the given ancestor for the current locale region, asking only for
        // the Avatar type; the attributes value is URL-encoded here before being added as a
        // parameter.
        AvatarEntries response = httpApiClient.get(environment.getServiceBaseUrl(), AvatarEntries.class)
                .withPublicAuthentication()
                .appendEncodedPath("finder-service/public/finder/list/ancestor")
                .appendEncodedPath(ancestorId)
                .withResponseDecoder(new GsonDecoder())
                .withParam("region", disneyLocale.getRegion())
                .withParam("filters", "Avatar")
                .withParam("mobile", String.valueOf(true))
                .withParam("attributes", URLUtils.urlEncode("Avatar(media,descriptions)"))
                .setJsonContentType()
                .acceptsJson()
                .execute()
                .getPayload();
        List<Avatar> allAvatars = response.filterDefaultEmptyAvatars();
        List<Avatar> promotionalAvatars = Collections.emptyList();
        Collections.emptyList();
        return promotionalAvatars.isEmpty() ? allAvatars : promotionalAvatars;
    }

    @Override
    public GuestAffiliations getGuestAffiliations(String guestIdType, String site) throws IOException {
        // Guest affiliations come from the assembly service, not the profile service, and the
        // request carries the environment header when one is configured.
        final RequestBuilder builder = httpApiClient.get(environment.getAssemblyServiceUrl(), GuestAffiliations.class)
                .withGuestAuthentication()
                .appendPath("guestAffiliations")
                .withParam("guest-id-type", guestIdType)
                .withParam("site", site);

        addOneViewEnvHeaderToRequest(builder);
        builder.acceptsJson().setJsonContentType();

        return (GuestAffiliations) builder.execute().getPayload();
    }

    @Override
    public List<ManagedGuestAffiliation> getManagedGuestsAffiliations(String swid, String site) throws IOException {
        // The payload is decoded into the ManagedGuestAffiliations wrapper, and only its entries
        // list is returned.
        RequestBuilder builder = httpApiClient.get(environment.getProfileServiceBaseUrl(), ManagedGuestAffiliations.class)
                .withGuestAuthentication()
                .appendEncodedPath("v4/guests")
                .withResponseDecoder(new GsonDecoder())
                .appendPath(swid)
                .appendEncodedPath("managed-guests/affiliations").withParam("site", site);
        addOneViewEnvHeaderToRequest(builder);
        builder.acceptsJson().setJsonContentType();

        ManagedGuestAffiliations affiliations = (ManagedGuestAffiliations) builder.execute().getPayload();

        List<ManagedGuestAffiliation> entries = null;
        // A null payload or null entries becomes an empty list, so callers never receive null from
        // this method.
        if (affiliations != null && affiliations.entries != null){
            entries = affiliations.entries;
        }
        return entries != null ? entries : Collections.<ManagedGuestAffiliation>emptyList();
    }

    @Override
    public NameParts getNameParts() throws IOException {
        // Public request for the name-parts lists; the payload is returned as decoded, without
        // further processing.
        return httpApiClient.get(environment.getProfileServiceBaseUrl(), NameParts.class)
                .withPublicAuthentication()
                .appendEncodedPath("lists-service/name-parts").acceptsJson()
                .setJsonContentType().execute().getPayload();
    }

    @Override
    public RedeemResponse redeemCode(String clickbackToken) throws IOException, InvalidRedeemTokenException {
        // The token is checked before any request, so a null token fails without a network call.
        if (clickbackToken == null) {
            throw new NullPointerException();
        }
        RedeemResponse redeemResponse = null;
        // The one-argument constructor fills only clickbackCode, leaving the password fields null.
        final ResetPassBody body = new ResetPassBody(clickbackToken);
        try {
            redeemResponse = httpApiClient
                    .post(environment.getProfileServiceBaseUrl(), RedeemResponse.class)
                    .withPublicAuthentication()
                    .appendEncodedPath("v4/clients")
                    .appendPath(environment.getAuthzClientId())
                    .appendEncodedPath("clickback/redeem")
                    .withBody(body)
                    .withErrorPayload(GuestError.class)
                    .acceptsJson()
                    .setJsonContentType()
                    .execute()
                    .getPayload();

        } catch(UnSuccessStatusException exception) {
            GuestError error = (GuestError) exception.getServiceError();
            if (error == null) {
                throw exception;
            }
            // Only an invalid or already used token is translated; every other error is rethrown
            // unchanged.
            if(error.getErrorByCode(AUTHORIZATION_INVALID_OR_USED_CLICKBACK_TOKEN) != null) {
                throw new InvalidRedeemTokenException();
            }
            throw exception;
        }
        return redeemResponse;
    }

    private Avatar getAvatarFromFacility(final String avatarId) throws IOException {
        // Fetches one avatar by id for the locale region; getProfileGuest calls it only as a
        // fallback.
        return httpApiClient.get(environment.getServiceBaseUrl(), Avatar.class)
                .withPublicAuthentication().appendEncodedPath("facility-service/avatars")
                .appendEncodedPath(avatarId).withParam("region", disneyLocale.getRegion())
                .acceptsJson().withResponseDecoder(new GsonDecoder()).execute().getPayload();
    }

    @Override
    public Future<LegalDocuments> getLegalDocumentsStatus(String swid, String consumerId) {
        Future<LegalDocuments> legalDocumentsFuture;
        try {
            // The request runs synchronously on the caller's thread; the Future returned is
            // already completed, holding either the payload or the failure.
            LegalDocuments payload = httpApiClient.get(environment.getProfileServiceBaseUrl(), LegalDocuments.class)
                    .withGuestAuthentication().appendEncodedPath("guests").appendPath(swid)
                    .appendEncodedPath("legal-documents").appendPath(consumerId).acceptsJson().setJsonContentType()
                    .execute().getPayload();
            legalDocumentsFuture = Futures.immediateFuture(payload);
        } catch (IOException e) {
            // An IOException is stored in the failed future instead of being thrown, so callers
            // see it only when calling get.
            legalDocumentsFuture = Futures.immediateFailedFuture(e);
        }
        return legalDocumentsFuture;
    }

    @Override
    public Map<String, String> requisiteCheck(String swid) throws IOException {
        // Produces a map from issue typeId to message; a response without an "issues" array gives
        // an empty map.
        Map<String,String> responseMap = new HashMap<>();
        JSONObject responsePayload = httpApiClient.get(environment.getProfileServiceBaseUrl(), JSONObject.class)
                            .withGuestAuthentication().appendEncodedPath("guests")
                            .appendPath(swid).appendEncodedPath("requisites/mdx").acceptsJson()
                            .setJsonContentType().withResponseDecoder(new JSONObjectDecoder()).execute().getPayload();
        // each issue carries a "typeId" and a "message"
        JSONArray issuesArray = responsePayload.optJSONArray("issues");
        if (issuesArray != null) {
            for (int i = 0; i < issuesArray.length() ; i++) {
                JSONObject requisiteIssue;
                try {
                    requisiteIssue = issuesArray.getJSONObject(i);
                    if (requisiteIssue != null) {
                        // A repeated typeId keeps the message of its last occurrence, because put
                        // overwrites earlier values.
                        responseMap.put(requisiteIssue.getString("typeId"), requisiteIssue.getString("message"));
                    }
                }
                catch (JSONException e) {
                    // A malformed issue is logged and skipped, so the remaining issues are still
                    // read.
                    DLog.e(" parse failure in guestRequisiteCheck",e);
                }
            }
        }
        return responseMap;
    }

    @Override
    public UserIdentification getUserIds(String swid) throws IOException {
        // The swid is URL-encoded before it is placed into the path, because the resulting path is
        // appended with appendEncodedPath.
        String userIdParam = String.format("guest/id;swid=%s/profile", URLUtils.urlEncode(swid));
        final UserIdentification userIdentification = httpApiClient.get(environment.getAssemblyServiceUrl(),
                UserIdentification.class)
                .withGuestAuthentication()
                .appendEncodedPath(userIdParam)
                .execute()
                .getPayload();

        return userIdentification;
    }

    @Override
    public UserApiClient noCache() {
        // This implementation offers no uncached variant, so calling it always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Illegal use of method!");
    }

    @Override
    public UserApiClient preload() {
        // Preloading is not offered either; calling this always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Illegal use of method!");
    }

    /**
     * Request body shared by changePassword and redeemCode; each constructor fills a different set
     * of fields and leaves the others null.
     */
    static private class ResetPassBody {
        public String clickbackCode;
        public String newPassword;
        public String loginValue;

        public ResetPassBody(String newPassword, String loginValue){
            this.newPassword = newPassword;
            this.loginValue = loginValue;
        }

        public ResetPassBody(String clickbackCode){
            this.clickbackCode = clickbackCode;
        }
    }

    /**
     * Body for resetPassword; swid is expected already wrapped in braces and domain already
     * concatenated.
     */
    static private class ResetPassPinCodeBody {
        public String clickbackCode;
        public String newPassword;
        public String swid;
        public String domain;
    }

    /**
     * Body for updatePassword carrying the current and the new password.
     */
    static private class UpdatePassBody {
        public String password;
        public String newPassword;
    }

    /**
     * Body for sendForgotPasswordEmail; only lookupValue is always set.
     */
    static private class ForgotPassBody {
        public String dateOfBirth;
        public String domain;
        public String lookupValueType;
        public String lookupValue;
    }

    /**
     * Body for validateFields; each field is sent as given, including nulls.
     */
    static private class ValidateBody {
        public String email;
        public String username;
        public String displayName;
        public String password;

        public ValidateBody(String email, String username, String displayName, String password) {
            this.email = email;
            this.username = username;
            this.displayName = displayName;
            this.password = password;
        }
    }

    /**
     * Body for verifyCode; dateOfBirth holds the service-formatted date string.
     */
    static private class VerifyCodeBody {
        public String dateOfBirth;
        public String mobile;
        public String pin;
    }

    /**
     * Minimal GuestBody that lets updateSubscriptions reuse the profile-update request.
     */
    static private class SubscriptionsGuestBody implements GuestBody {

        /**
         * Serialised under the JSON name "marketing" instead of the field name.
         */
        @SerializedName("marketing")
        public List<Subscription> subscriptions;

        public SubscriptionsGuestBody(final List<Subscription> subscriptions) {
            this.subscriptions = subscriptions;
        }

    }

    /**
     * Body for checkIfEmailIsRegistered, carrying only the email.
     */
    static private class CheckEmailBody {
        public String email;

        public CheckEmailBody(String email) {
            this.email = email;
        }
    }

    /**
     * Adds the environment header only when the environment defines a value, so a null value sends
     * no header at all.
     */
    private void addOneViewEnvHeaderToRequest(final RequestBuilder builder) {
        String oneViewEnv = environment.getOneViewEnv();
        if (oneViewEnv != null) {
            builder.withHeader("X-Disney-Internal-Oneview-Env", oneViewEnv);
        }
    }

    /**
     * Two string slots, language then region, joined by a hyphen.
     */
    public static final String LANG_PREF_FORMAT = "%s-%s";

    public static final String PARAM_LANG_PREF_KEY = "langPref";

    public static final String PARAM_LANG_PREF_VAL = "en-US";

    public static final String PARAM_COUNTRY_CODE_KEY = "countryCode";

    public static final String PARAM_COUNTRY_CODE_VAL = "US";

    public static final String PARAM_EPC_FEATURE_KEY = "feature";

    public static final String PARAM_EPC_FEATURE_VAL = "epc-enabled";

    public static final String PARAM_EPC_ANDROID_DEFAULT_KEY = "epcAndroidDefault";

    public static final String PARAM_EPC_ANDROID_DEFAULT_VALUE = "true";

    /**
     * Inclusive bounds on the number of JWT claims accepted by getJWT.
     */
    public static final int JWT_MIN_CLAIM = 1;

    public static final int JWT_MAX_CLAIM = 3;

    public static final String VALIDATE_ADDRESS_KEY = "validateAddress";

    public static final String VALIDATE_ADDRESS_VALUE = "true";

    /**
     * Gson target for the managed-guest affiliations response; only its entries list is read.
     */
    class ManagedGuestAffiliations {
        public List<ManagedGuestAffiliation> entries;
    }

    /**
     * Returns a new list and never null: a null input gives an empty list, and each address is
     * copied through its builder with only the country rewritten.
     */
    private List<Address> getAddressesForUnitedKingdomCountryCodeFixed(List<Address> addresses) {
        List<Address> correctAddresses = new ArrayList<Address>();
        if (addresses != null) {
            for (Address address : addresses) {
                Address.AddressBuilder addressBuilder = new Address.AddressBuilder(address);
                addressBuilder.setCountry(getProfileUnitedKingdomCountryCodeFixed(address.getCountry()));
                correctAddresses.add(addressBuilder.build());
            }
        }
        return correctAddresses;
    }

    private String getProfileUnitedKingdomCountryCodeFixed(String countryCode) {
        // Only the exact string "UK" becomes "GB"; null and every other code pass through
        // unchanged.
        return "UK".equals(countryCode) ? "GB" : countryCode;
    }
}
