package com.evtetec.wdpro.service.model;

import d.f.d.a.a_2;
import d.f.d.a.m_2;
import d.f.d.a.n;
import d.f.g.a.c_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Each profile field is held in an m_2 wrapper. A null field means nothing was ever assigned to
 * it, and the getters turn that into a null return.
 */
public class ProfileData implements Serializable {

    public enum LoginType {
        @c_2("mobile") MOBILE,
        @c_2("email") EMAIL;
    }

    public static final long serialVersionUID = 1L;
    @c_2("prefix")
    public m_2<String> title;
    public m_2<String> firstName;
    public m_2<String> middleName;
    public m_2<String> lastName;
    public m_2<String> suffix;
    @c_2("region")
    public m_2<String> countryCode;
    public m_2<String> languagePreference;
    public m_2<List<Address>> addresses;
    public m_2<List<Phone>> phones;
    public m_2<String> username;
    public m_2<String> email;
    public m_2<String> emailVerified;
    public m_2<String> dateOfBirth;
    public m_2<String> ageBand;
    public m_2<LoginType> loginType;
    public m_2<String> gender;
    public m_2<String> status;
    public m_2<String> registrationDate;
    public m_2<String> communicationPreference;
    public m_2<String> characterVal;
    public m_2<String> swid;

    /**
     * Handles a null field so getters never call k() on null. A field the builder left unset
     * yields null here.
     */
    private <T> T unwrapOptional(m_2<T> o) {
        return o != null ? o.k() : null;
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
     * Setters return this for chaining, and each call replaces the field. The list and loginType
     * setters ignore null or empty input and keep any earlier value.
     */
    public static class ProfileDataBuilder {
        public m_2<String> username;
        public m_2<String> email;
        public m_2<String> dateOfBirth;
        public m_2<String> gender;
        public m_2<String> countryCode;
        public m_2<String> languagePreference;
        public m_2<String> title;
        public m_2<String> firstName;
        public m_2<String> middleName;
        public m_2<String> lastName;
        public m_2<String> suffix;
        public m_2<List<Address>> addresses;
        public m_2<List<Phone>> phones;
        public m_2<LoginType> loginType;

        // An empty string becomes the absent value; anything else is wrapped as-is.
        private m_2<String> wrapOptionalString(String value) {
            // Only the empty string takes the a_2.a branch. Null falls through to m_2.a(null), so
            // a null argument still overwrites an earlier value.
            if (value != null && value.isEmpty()) {
                return (m_2<String>) (m_2) a_2.a;
            }
            return m_2.a(value);
        }

        /**
         * Builds a new ProfileData on every call and assigns the builder's wrappers by reference.
         * ageBand, emailVerified, registrationDate, status, communicationPreference, characterVal
         * and swid are never assigned here, so their getters return null on the result.
         */
        public ProfileData build() {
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
            // Null or empty input leaves addresses as it was, so this setter cannot clear a value
            // set earlier.
            if (addresses != null && !addresses.isEmpty()) {
                this.addresses = m_2.a(addresses);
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
            // Null is ignored rather than stored, so an earlier login type survives.
            if (loginType != null) {
                this.loginType = m_2.a(loginType);
            }
            return this;
        }

        public ProfileDataBuilder setMiddleName(String middleName) {
            this.middleName = wrapOptionalString(middleName);
            return this;
        }

        public ProfileDataBuilder setPhones(List<Phone> phones) {
            if (phones != null && !phones.isEmpty()) {
                // Each phone goes one of three ways. It is kept whole when n.b(number) is false,
                // replaced by an id-only Phone when only n.b(id) is false, and dropped otherwise.
                // For example, phones [with number, id only, neither] give a list of two.
                List<Phone> servicePhones = new ArrayList<>();
                for (Phone p : phones) {
                    if (!n.b(p.getNumber())) {
                        servicePhones.add(p);
                    } else if (!n.b(p.getId())) {
                        // a phone without a number is sent by its id only
                        servicePhones.add(new Phone(p.getId(), null, null, null));
                    }
                }
                // If every phone was dropped, phones keeps its earlier value instead of becoming
                // an empty list.
                if (!servicePhones.isEmpty()) {
                    this.phones = m_2.a(servicePhones);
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
