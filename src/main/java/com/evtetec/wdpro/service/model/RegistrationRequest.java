/*
 * Request body pairing a password with a ProfileData under profile, marketing subscriptions and
 * legal assertions. RegistrationRequestBuilder creates its own ProfileDataBuilder and forwards
 * each profile-field setter to it. It keeps password, subscriptions and legal assertions in its
 * own fields. Its build() copies those and builds the profile in one step, so ProfileDataBuilder's
 * rules for empty strings, lists, phones and login type apply here.
 */
package com.evtetec.wdpro.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RegistrationRequest implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Unlike ProfileGuestBody, this list is sent exactly as the builder got it, including null or
     * empty.
     */
    public List<String> legalAssertions;
    /**
     * Serialized under the JSON key marketing.
     */
    @SerializedName("marketing") public List<Subscription> subscriptions;
    public String password;
    public ProfileData profile;

    public static class RegistrationRequestBuilder {
        public ProfileData.ProfileDataBuilder profileDataBuilder;
        public List<String> legalAssertions;
        public List<Subscription> subscriptions;
        public String password;

        /**
         * Each builder owns a fresh ProfileDataBuilder, so profile values set on one builder never
         * reach another.
         */
        public RegistrationRequestBuilder() {
            profileDataBuilder = new ProfileData.ProfileDataBuilder();
        }

        public RegistrationRequest build() {
            RegistrationRequest registrationRequest = new RegistrationRequest();
            registrationRequest.password = this.password;
            // Builds a new ProfileData on every call, so the profile reflects every setter call
            // made so far.
            registrationRequest.profile = profileDataBuilder.build();
            registrationRequest.subscriptions = this.subscriptions;
            registrationRequest.legalAssertions = this.legalAssertions;

            return registrationRequest;
        }

        public RegistrationRequestBuilder setAddresses(List<Address> addresses) {
            profileDataBuilder.setAddresses(addresses);
            return this;
        }

        public RegistrationRequestBuilder setCountryCode(String countryCode) {
            profileDataBuilder.setCountryCode(countryCode);
            return this;
        }

        public RegistrationRequestBuilder setDateOfBirth(String dateOfBirth) {
            profileDataBuilder.setDateOfBirth(dateOfBirth);
            return this;
        }

        public RegistrationRequestBuilder setEmail(String email) {
            profileDataBuilder.setEmail(email);
            return this;
        }

        public RegistrationRequestBuilder setFirstName(String firstName) {
            profileDataBuilder.setFirstName(firstName);
            return this;
        }

        public RegistrationRequestBuilder setGender(String gender) {
            profileDataBuilder.setGender(gender);
            return this;
        }

        public RegistrationRequestBuilder setLanguagePreference(String languagePreference) {
            profileDataBuilder.setLanguagePreference(languagePreference);
            return this;
        }

        public RegistrationRequestBuilder setLastName(String lastName) {
            profileDataBuilder.setLastName(lastName);
            return this;
        }

        public RegistrationRequestBuilder setLegalAssertions(List<String> legalAssertions) {
            // Stored as given, with no check for null or empty, so an empty list reaches the built
            // request as it is.
            this.legalAssertions = legalAssertions;
            return this;
        }

        /**
         * Null leaves any earlier login type in place, since ProfileDataBuilder.setLoginType
         * ignores it.
         */
        public RegistrationRequestBuilder setLoginType(ProfileData.LoginType loginType) {
            profileDataBuilder.setLoginType(loginType);
            return this;
        }

        public RegistrationRequestBuilder setMiddleName(String middleName) {
            profileDataBuilder.setMiddleName(middleName);
            return this;
        }

        public RegistrationRequestBuilder setPassword(String password) {
            // Held as a plain String and copied unchanged into the request by build().
            this.password = password;
            return this;
        }

        public RegistrationRequestBuilder setPhones(List<Phone> phones) {
            profileDataBuilder.setPhones(phones);
            return this;
        }

        public RegistrationRequestBuilder setSubscriptions(List<Subscription> subscriptions) {
            // Same as setLegalAssertions: nothing is filtered, so null or empty lists pass
            // through.
            this.subscriptions = subscriptions;
            return this;
        }

        public RegistrationRequestBuilder setSuffix(String suffix) {
            profileDataBuilder.setSuffix(suffix);
            return this;
        }

        public RegistrationRequestBuilder setTitle(String title) {
            profileDataBuilder.setTitle(title);
            return this;
        }

        public RegistrationRequestBuilder setUsername(String username) {
            profileDataBuilder.setUsername(username);
            return this;
        }
    }
}
