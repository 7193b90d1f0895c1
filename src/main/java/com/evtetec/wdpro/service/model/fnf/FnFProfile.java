/*
 * Holds a friends-and-family profile, adding gender, age, date of birth, guest type and
 * identifiers to the name fields inherited from PersonName. Values are collected on the mutable
 * Builder and copied into final fields by the public constructor, which takes the builder itself.
 * Age and date of birth are kept as plain strings with no parsing or checking.
 */
package com.evtetec.wdpro.service.model.fnf;

import com.evtetec.wdpro.service.model.Gender;
import com.evtetec.wdpro.service.model.GuestIdentifier;
import com.evtetec.wdpro.service.model.GuestType;
import com.evtetec.wdpro.service.model.PersonName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class FnFProfile extends PersonName implements Serializable {

    public static final long serialVersionUID = 1L;

    public final Gender gender;
    public final String age;
    public final GuestType guestType;
    public final String dateOfBirth;
    public final List<GuestIdentifier> guestIdentifiers;

    public FnFProfile(final Builder builder) {
        super(builder);
        this.gender = builder.gender;
        this.age = builder.age;
        this.dateOfBirth = builder.dateOfBirth;
        this.guestType = builder.guestType;
        // The builder's list reference is stored as is, so later changes made to that same list
        // also show up in this profile.
        this.guestIdentifiers = builder.guestIdentifiers;
    }

    public String getAge() {
        return age;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public Gender getGender() {
        return gender;
    }

    public List<GuestIdentifier> getGuestIdentifiers() {
        // Never returns null: a missing list becomes an immutable empty list, which throws if a
        // caller tries to add to it.
        return guestIdentifiers != null ? guestIdentifiers : Collections.<GuestIdentifier>emptyList();
    }

    public GuestType getGuestType() {
        return guestType;
    }

    /**
     * Setters return this for chaining. The fields are public and may also be set directly before
     * the builder is passed to the FnFProfile constructor.
     */
    public static class Builder extends PersonName.Builder {

        public Gender gender;
        public String age;
        public String dateOfBirth;
        public GuestType guestType;
        public List<GuestIdentifier> guestIdentifiers;

        public Builder setAge(final String age) {
            this.age = age;
            return this;
        }

        public Builder setDateOfBirth(final String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
            return this;
        }

        public Builder setGender(final Gender gender) {
            this.gender = gender;
            return this;
        }

        public Builder setGuestIdentifiers(final List<GuestIdentifier> guestIdentifiers) {
            this.guestIdentifiers = guestIdentifiers;
            return this;
        }

        public Builder setGuestType(final GuestType guestType) {
            this.guestType = guestType;
            return this;
        }
    }
}
