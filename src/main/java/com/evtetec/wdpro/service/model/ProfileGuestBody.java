/*
 * Request body that carries a ProfileData under the JSON key profile, the etag read from an
 * existing Profile, and optional marketing subscriptions and legal assertions.
 * ProfileGuestBodyBuilder is created from that Profile and forwards each profile-field setter to
 * an inner ProfileDataBuilder. It keeps subscriptions and legal assertions itself. Its build()
 * joins both parts, so ProfileDataBuilder's handling of empty strings, empty lists and phones
 * applies here too.
 */
package com.evtetec.wdpro.service.model;

import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProfileGuestBody implements GuestBody, Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * getAddresses and getCountryCode read through this with no null check, so they need it set,
     * which build() always does.
     */
    @SerializedName("profile") public ProfileData profileData;
    public String etag;
    /**
     * Serialized as marketing, and stays null when setSubscriptions was never called or only ever
     * got empty lists.
     */
    @SerializedName("marketing") public Optional<List<Subscription>> subscriptions;
    public Optional<List<String>> legalAssertions;

    public List<Address> getAddresses() {
        return this.profileData.getAddresses();
    }

    public String getCountryCode() {
        return this.profileData.getCountryCode();
    }

    public static class ProfileGuestBodyBuilder {
        public ProfileData.ProfileDataBuilder profileDataBuilder;
        public String etag;
        public Optional<List<Subscription>> subscriptions;
        public Optional<List<String>> legalAssertions;

        /**
         * Only the etag is read from profile, and no other profile values are copied, so each
         * field to send must be set on the builder. A null profile throws a NullPointerException
         * here.
         */
        public ProfileGuestBodyBuilder(Profile profile) {
            this.etag = profile.getEtag();
            this.profileDataBuilder = new ProfileData.ProfileDataBuilder();
        }

        public ProfileGuestBody build() {
            ProfileGuestBody requestBody = new ProfileGuestBody();
            requestBody.etag = this.etag;
            // Calls ProfileDataBuilder.build() on every build, so two builds give separate
            // ProfileData objects that still share the same Optional values and lists.
            requestBody.profileData = this.profileDataBuilder.build();
            requestBody.subscriptions = this.subscriptions;
            requestBody.legalAssertions = this.legalAssertions;
            return requestBody;
        }

        public ProfileGuestBodyBuilder setAddresses(List<Address> addresses) {
            this.profileDataBuilder.setAddresses(addresses);
            return this;
        }

        public ProfileGuestBodyBuilder setCountryCode(String countryCode) {
            this.profileDataBuilder.setCountryCode(countryCode);
            return this;
        }

        public ProfileGuestBodyBuilder setDateOfBirth(String dateOfBirth) {
            this.profileDataBuilder.setDateOfBirth(dateOfBirth);
            return this;
        }

        public ProfileGuestBodyBuilder setEmail(String email) {
            this.profileDataBuilder.setEmail(email);
            return this;
        }

        public ProfileGuestBodyBuilder setFirstName(String firstName) {
            this.profileDataBuilder.setFirstName(firstName);
            return this;
        }

        public ProfileGuestBodyBuilder setGender(String gender) {
            this.profileDataBuilder.setGender(gender);
            return this;
        }

        public ProfileGuestBodyBuilder setLanguagePreference(String languagePreference) {
            this.profileDataBuilder.setLanguagePreference(languagePreference);
            return this;
        }

        public ProfileGuestBodyBuilder setLastName(String lastName) {
            this.profileDataBuilder.setLastName(lastName);
            return this;
        }

        public ProfileGuestBodyBuilder setLegalAssertions(List<String> legalAssertions) {
            // The list must not be null, since isEmpty is called on it. An empty list is ignored
            // and keeps any earlier value.
            if (!legalAssertions.isEmpty()) {
                this.legalAssertions = Optional.fromNullable(legalAssertions);
            }
            return this;
        }

        public ProfileGuestBodyBuilder setMiddleName(String middleName) {
            this.profileDataBuilder.setMiddleName(middleName);
            return this;
        }

        public ProfileGuestBodyBuilder setPhones(List<Phone> phones) {
            this.profileDataBuilder.setPhones(phones);
            return this;
        }

        public ProfileGuestBodyBuilder setSubscriptions(List<Subscription> subscriptions) {
            // Same rule as setLegalAssertions: null input throws and empty input leaves the
            // previous value.
            if (!subscriptions.isEmpty()) {
                this.subscriptions = Optional.fromNullable(subscriptions);
            }
            return this;
        }

        public ProfileGuestBodyBuilder setSuffix(String suffix) {
            this.profileDataBuilder.setSuffix(suffix);
            return this;
        }

        public ProfileGuestBodyBuilder setTitle(String title) {
            this.profileDataBuilder.setTitle(title);
            return this;
        }

        public ProfileGuestBodyBuilder setUsername(String username) {
            this.profileDataBuilder.setUsername(username);
            return this;
        }
    }
}
