/*
 * Holds a parsed profile-service reply, with a ServiceError and a private DataResponse holding the
 * profile, its etag and marketing subscriptions. Getters for profile fields check data and
 * data.profile first, return null when either is missing and otherwise delegate to the matching
 * ProfileData getter. getName and getAgeBand turn raw fields into PersonName and
 * ClientConfiguration.AgeBand. toUserBaseProfile combines swid, name parts and an adult flag into
 * a UserBaseProfile.
 */
package com.evtetec.wdpro.service.model;

import com.evtetec.wdpro.httpclient.authentication.model.ServiceError;
import com.evtetec.wdpro.httpclient.authentication.model.UserBaseProfile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProfileResponse implements Serializable {

    public static final long serialVersionUID = 1L;

    public ServiceError error;
    public DataResponse data;

    public List<Address> getAddresses() {
        return data != null && data.profile != null ? data.profile.getAddresses() : null;
    }

    public ClientConfiguration.AgeBand getAgeBand() {
        String ageBand = data != null && data.profile != null ? data.profile.getAgeBand() : null;
        if (ageBand == null) {
            return null;
        }
        try {
            // valueOf needs the exact constant name, case included. The string ADULT gives
            // AgeBand.ADULT, while a value that names no constant is caught and gives null instead
            // of throwing.
            return ClientConfiguration.AgeBand.valueOf(ageBand);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String getCharacterVal() {
        return data != null && data.profile != null ? data.profile.getCharacterVal() : null;
    }

    public String getCommunicationPreference() {
        return data != null && data.profile != null ? data.profile.getCommunicationPreference() : null;
    }

    public String getCountryCode() {
        return data != null && data.profile != null ? data.profile.getCountryCode() : null;
    }

    public String getDateOfBirth() {
        return data != null && data.profile != null ? data.profile.getDateOfBirth() : null;
    }

    public String getEmail() {
        return data != null && data.profile != null ? data.profile.getEmail() : null;
    }

    public ServiceError getError() {
        return error;
    }

    public String getEtag() {
        // Needs only data, not data.profile, so an etag comes back even when the profile is
        // missing.
        return data != null ? data.etag : null;
    }

    public String getGender() {
        return data != null && data.profile != null ? data.profile.getGender() : null;
    }

    public String getLanguagePreference() {
        return data != null && data.profile != null ? data.profile.getLanguagePreference() : null;
    }

    public ProfileData.LoginType getLoginType() {
        return data != null && data.profile != null ? data.profile.getLoginType() : null;
    }

    public PersonName getName() {
        if (data != null && data.profile != null) {
            // A PersonName is built whenever the profile exists, even if all five name parts are
            // null.
            return new PersonName(
                    data.profile.getTitle(),
                    data.profile.getFirstName(),
                    data.profile.getMiddleName(),
                    data.profile.getLastName(),
                    data.profile.getSuffix());
        }
        return null;
    }

    public List<Phone> getPhones() {
        return data != null && data.profile != null ? data.profile.getPhones() : null;
    }

    public String getRegistrationDate() {
        return data != null && data.profile != null ? data.profile.getRegistrationDate() : null;
    }

    public String getStatus() {
        return data != null && data.profile != null ? data.profile.getStatus() : null;
    }

    public List<Subscription> getSubscriptions() {
        // Subscriptions live on data, yet come back only when data.profile is also present, so a
        // reply with marketing but no profile gives null.
        return data != null && data.profile != null ? data.subscriptions : null;
    }

    public String getSwid() {
        return data != null && data.profile != null ? data.profile.getSwid() : null;
    }

    public String getUserName() {
        return data != null && data.profile != null ? data.profile.getUsername() : null;
    }

    public UserBaseProfile toUserBaseProfile() {
        PersonName name = getName();
        return new UserBaseProfile.Builder<>()
                .swid(getSwid())
                .title(name == null ? null : name.title.orNull())
                .firstName(name == null ? null : name.firstName.orNull())
                .middleName(name == null ? null : name.middleName.orNull())
                .lastName(name == null ? null : name.lastName.orNull())
                .suffix(name == null ? null : name.suffix.orNull())
                .adult(ClientConfiguration.AgeBand.ADULT.equals(getAgeBand()))
                .build();
    }

    /**
     * Its JSON key marketing maps to the subscriptions field.
     */
    private static class DataResponse implements Serializable {
        public ProfileData profile;
        public String etag;
        @SerializedName("marketing") public List<Subscription> subscriptions;
    }
}
