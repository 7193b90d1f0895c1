/*
 * Models a guest profile for the profile service and builds request payloads from it.
 * ProfileDataBuilder gathers values through chained setters, turning empty strings into absent
 * values and dropping null or empty lists and unusable phones. Its build() copies its fourteen
 * fields into a new ProfileData. Each getter unwraps its Optional through unwrapOptional, so a
 * field that was never set and an absent one both read as null. Fields the builder lacks, such as
 * swid, status or ageBand, stay null on a built object and hold values only when filled in some
 * other way, such as deserialization.
 */
package com.evtetec.wdpro.service.model;


import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Each profile field is held in an Optional wrapper. A null field means nothing was ever assigned to
 * it, and the getters turn that into a null return.
 */
public class ProfileData implements Serializable {

    /**
     * Login kinds, written and read as the lowercase JSON strings mobile and email through
     * SerializedName.
     */
    public enum LoginType {
        @SerializedName("mobile") MOBILE,
        @SerializedName("email") EMAIL;
    }

    public static final long serialVersionUID = 1L;
    /**
     * Serialized under the key prefix, while getTitle and the builder keep the Java name title.
     */
    @SerializedName("prefix")
    public Optional<String> title;
    public Optional<String> firstName;
    public Optional<String> middleName;
    public Optional<String> lastName;
    public Optional<String> suffix;
    /**
     * Serialized under region, while the Java side, including getCountryCode and setCountryCode,
     * calls it countryCode.
     */
    @SerializedName("region")
    public Optional<String> countryCode;
    public Optional<String> languagePreference;
    public Optional<List<Address>> addresses;
    public Optional<List<Phone>> phones;
    public Optional<String> username;
    public Optional<String> email;
    /**
     * emailVerified, ageBand, status, registrationDate, communicationPreference, characterVal and
     * swid have no builder setter, so build() leaves them null.
     */
    public Optional<String> emailVerified;
    public Optional<String> dateOfBirth;
    public Optional<String> ageBand;
    public Optional<LoginType> loginType;
    public Optional<String> gender;
    public Optional<String> status;
    public Optional<String> registrationDate;
    public Optional<String> communicationPreference;
    public Optional<String> characterVal;
    public Optional<String> swid;

    /**
     * Handles a null field so getters never call orNull() on null. A field the builder left unset
     * yields null here.
     */
    private <T> T unwrapOptional(Optional<T> o) {
        // The type parameter lets one helper serve the String, List and LoginType fields alike.
        return o != null ? o.orNull() : null;
    }

    public List<Address> getAddresses() {
        return unwrapOptional(addresses);
    }

    public String getAgeBand() {
        return unwrapOptional(ageBand);
    }

    public String getCharacterVal() {
        return unwrapOptional(characterVal);
    }

    public String getCommunicationPreference() {
        return unwrapOptional(communicationPreference);
    }

    public String getCountryCode() {
        return unwrapOptional(countryCode);
    }

    public String getDateOfBirth() {
        return unwrapOptional(dateOfBirth);
    }

    public String getEmail() {
        return unwrapOptional(email);
    }

    public String getEmailVerified() {
        return unwrapOptional(emailVerified);
    }

    public String getFirstName() {
        return unwrapOptional(firstName);
    }

    public String getGender() {
        return unwrapOptional(gender);
    }

    public String getLanguagePreference() {
        return unwrapOptional(languagePreference);
    }

    public String getLastName() {
        return unwrapOptional(lastName);
    }

    public LoginType getLoginType() {
        return unwrapOptional(loginType);
    }

    public String getMiddleName() {
        return unwrapOptional(middleName);
    }

    public List<Phone> getPhones() {
        return unwrapOptional(phones);
    }

    public String getRegistrationDate() {
        return unwrapOptional(registrationDate);
    }

    public String getStatus() {
        return unwrapOptional(status);
    }

    public String getSuffix() {
        return unwrapOptional(suffix);
    }

    public String getSwid() {
        return unwrapOptional(swid);
    }

    public String getTitle() {
        return unwrapOptional(title);
    }

    public String getUsername() {
        return unwrapOptional(username);
    }

    /**
     * Collects values for one ProfileData, and each setter returns this so calls chain. A later
     * string call always replaces an earlier one, while the list and login type setters skip null
     * or empty input and keep what was there.
     */
    public static class ProfileDataBuilder {
        public Optional<String> username;
        public Optional<String> email;
        public Optional<String> dateOfBirth;
        public Optional<String> gender;
        public Optional<String> countryCode;
        public Optional<String> languagePreference;
        public Optional<String> title;
        public Optional<String> firstName;
        public Optional<String> middleName;
        public Optional<String> lastName;
        public Optional<String> suffix;
        public Optional<List<Address>> addresses;
        public Optional<List<Phone>> phones;
        public Optional<LoginType> loginType;

        // An empty string becomes the absent value; anything else is wrapped as-is.
        private Optional<String> wrapOptionalString(String value) {
            // Only the empty string takes the Optional.absent() branch. Null falls through to Optional.fromNullable(null), so
            // a null argument still overwrites an earlier value.
            if (value != null && value.isEmpty()) {
                return (Optional<String>) (Optional) Optional.absent();
            }
            // For a non-empty string this gives Optional.of(value), and for null it gives
            // Optional.absent(), so both null and empty input leave the field absent rather than
            // null, and build() passes that on unchanged.
            return Optional.fromNullable(value);
        }

        public ProfileData build() {
            // Each build() makes a fresh ProfileData. Later setter calls reassign only the
            // builder's fields, but the built object shares the builder's Optional instances and
            // the lists inside them.
            ProfileData profileData = new ProfileData();

            profileData.username = this.username;
            profileData.dateOfBirth = this.dateOfBirth;
            profileData.gender = this.gender;
            profileData.email = this.email;
            profileData.countryCode = this.countryCode;
            profileData.languagePreference = this.languagePreference;

            profileData.title = this.title;
            profileData.firstName = this.firstName;
            profileData.middleName = this.middleName;
            profileData.lastName = this.lastName;
            profileData.suffix = this.suffix;

            profileData.addresses = this.addresses;
            profileData.phones = this.phones;
            profileData.loginType = this.loginType;

            return profileData;
        }

        public ProfileDataBuilder setAddresses(List<Address> addresses) {
            // Null or empty input is ignored and any earlier list is kept. A non-empty list is
            // wrapped by reference, not copied, so later changes to it reach every object built
            // from this builder.
            if (addresses != null && !addresses.isEmpty()) {
                this.addresses = Optional.fromNullable(addresses);
            }
            return this;
        }

        public ProfileDataBuilder setCountryCode(String countryCode) {
            this.countryCode = wrapOptionalString(countryCode);
            return this;
        }

        public ProfileDataBuilder setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = wrapOptionalString(dateOfBirth);
            return this;
        }

        public ProfileDataBuilder setEmail(String email) {
            this.email = wrapOptionalString(email);
            return this;
        }

        public ProfileDataBuilder setFirstName(String firstName) {
            this.firstName = wrapOptionalString(firstName);
            return this;
        }

        public ProfileDataBuilder setGender(String gender) {
            this.gender = wrapOptionalString(gender);
            return this;
        }

        public ProfileDataBuilder setLanguagePreference(String languagePreference) {
            this.languagePreference = wrapOptionalString(languagePreference);
            return this;
        }

        public ProfileDataBuilder setLastName(String lastName) {
            this.lastName = wrapOptionalString(lastName);
            return this;
        }

        public ProfileDataBuilder setLoginType(LoginType loginType) {
            // Unlike the string setters, a null login type is ignored instead of clearing the
            // field, so once set it can't be made absent through this method.
            if (loginType != null) {
                this.loginType = Optional.fromNullable(loginType);
            }
            return this;
        }

        public ProfileDataBuilder setMiddleName(String middleName) {
            this.middleName = wrapOptionalString(middleName);
            return this;
        }

        public ProfileDataBuilder setPhones(List<Phone> phones) {
            if (phones != null && !phones.isEmpty()) {
                // Each phone goes one of three ways. It is kept whole when Strings.isNullOrEmpty(number) is false,
                // replaced by an id-only Phone when only Strings.isNullOrEmpty(id) is false, and dropped otherwise.
                // For example, phones [with number, id only, neither] give a list of two.
                List<Phone> servicePhones = new ArrayList<>();
                // The result keeps the order of the input list.
                for (Phone p : phones) {
                    if (!Strings.isNullOrEmpty(p.getNumber())) {
                        servicePhones.add(p);
                    } else if (!Strings.isNullOrEmpty(p.getId())) {
                        // a phone without a number is sent by its id only
                        servicePhones.add(new Phone(p.getId(), null, null, null));
                    }
                }
                // If filtering removed every phone, the earlier phones value stays. For example,
                // one phone with neither number nor id changes nothing.
                if (!servicePhones.isEmpty()) {
                    this.phones = Optional.fromNullable(servicePhones);
                }
            }

            return this;
        }

        public ProfileDataBuilder setSuffix(String suffix) {
            this.suffix = wrapOptionalString(suffix);
            return this;
        }

        public ProfileDataBuilder setTitle(String title) {
            this.title = wrapOptionalString(title);
            return this;
        }

        public ProfileDataBuilder setUsername(String username) {
            this.username = wrapOptionalString(username);
            return this;
        }

    }
}
