/*
 * Holds a postal address as public string fields plus a type tag, with BILLING_TYPE and
 * SHIPPING_TYPE as the two tag constants. Instances come from the no-arg constructor, the
 * deprecated positional constructor, or AddressBuilder.build(), which forwards the builder's
 * fields to that positional constructor so empty stateProvince, line2 and line3 turn into null the
 * same way. compareOnlyFields matches the seven location fields and ignores both id and type.
 * equals adds the type on top of that and still ignores the id. The builder can be seeded from an
 * existing Address to copy and then change it.
 */
package com.evtetec.wdpro.service.model;

import com.google.common.base.Objects;
import com.google.common.base.Strings;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Object holding address information.
 */
public class Address implements Serializable {

    public static final long serialVersionUID = 1L;
    public static final String BILLING_TYPE = "BILLING";
    public static final String SHIPPING_TYPE = "SHIPPING";

    public String addressGuid;
    public String city;
    public String country;
    public String postalCode;
    public String line1;
    public String stateProvince;
    public String line2;
    public String line3;
    public String type;

    /**
     * Null-tolerant field-by-field match via Objects.equal, so two null fields count as equal;
     * addressGuid and type are left out, so two addresses with different ids but the same location
     * match.
     */
    public boolean compareOnlyFields(Address other) {
        if (other == null) {
            return false;
        }
        return Objects.equal(postalCode, other.postalCode)
                && Objects.equal(stateProvince, other.stateProvince)
                && Objects.equal(line1, other.line1) && Objects.equal(line2, other.line2)
                && Objects.equal(line3, other.line3) && Objects.equal(country, other.country)
                && Objects.equal(city, other.city);
    }

    //getters
    public String getId() {
        // The id is stored as addressGuid here but as addressId on the builder.
        return addressGuid;
    }

    public String getCountry() {
        return country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCity() {
        return city;
    }

    public String getStateOrProvince() {
        return stateProvince;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getLine3() {
        return line3;
    }

    public String getType() {
        return type;
    }

    /**
     * Argument order is id, postalCode, state, line1, line2, line3, type, country, city, which
     * differs from the field declaration order; positional callers such as the builder and the
     * validation response depend on this order.
     */
    @Deprecated
    public Address(String addressGuid, String postalCode, String stateOrProvince, String line1,
                   String line2, String line3, String type, String country, String city) {
        this.addressGuid = addressGuid;
        this.postalCode = postalCode;
        // stateProvince, line2 and line3 are assigned only when Strings.isNullOrEmpty returns false for the
        // argument; otherwise they stay null. The other fields are copied as given.
        if (!Strings.isNullOrEmpty(stateOrProvince)) {
            this.stateProvince = stateOrProvince;
        }
        this.line1 = line1;
        if (!Strings.isNullOrEmpty(line2)) {
            this.line2 = line2;
        }
        if (!Strings.isNullOrEmpty(line3)) {
            this.line3 = line3;
        }
        this.type = type;
        this.country = country;
        this.city = city;
    }

    /**
     * Because it delegates to the positional constructor, an empty stateOrProvince, line2 or line3
     * on the builder ends up null, e.g. a builder line2 of "" gives an Address whose getLine2() is
     * null.
     */
    public Address(AddressBuilder builder) {
        this(builder.addressId, builder.postalCode, builder.stateOrProvince, builder.line1,
                builder.line2, builder.line3, builder.type, builder.country, builder.city);
    }

    /**
     * Leaves every field null for callers that set the public fields directly.
     */
    public Address() {

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Exact class check rather than instanceof, so a subclass instance never equals an
        // Address.
        if ((obj == null) || (Address.class != obj.getClass())) {
            return false;
        }

        Address other = (Address) obj;

        // Covers the seven location fields plus type but not addressGuid, so two records with
        // different ids can be equal.
        return compareOnlyFields(other)
                && Objects.equal(type, other.type);
    }

    @Override
    public int hashCode() {
        // Built only from fields that equals compares and omits addressGuid, so equal addresses
        // hash alike.
        return Arrays.hashCode(new Object[]{postalCode, stateProvince, type, line1, line2, line3, type, country, city});
    }

    /**
     * Builder object for address.
     */
    public static class AddressBuilder {
        /**
         * Becomes Address.addressGuid when built.
         */
        public String addressId;
        public String city;
        public String country;
        public String postalCode;
        public String line1;
        public String stateOrProvince;
        public String line2;
        public String line3;
        public String type;

        public AddressBuilder() {
        }

        /**
         * Copies every field through the getters, so values the Address constructor already turned
         * to null stay null in the builder.
         */
        public AddressBuilder(Address address) {
            this.addressId = address.getId();
            this.postalCode = address.getPostalCode();
            this.stateOrProvince = address.getStateOrProvince();
            this.line1 = address.getLine1();
            this.line2 = address.getLine2();
            this.line3 = address.getLine3();
            this.country = address.getCountry();
            this.city = address.getCity();
            this.type = address.getType();
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public void setLine1(String line1) {
            this.line1 = line1;
        }

        public void setStateOrProvince(String stateOrProvince) {
            this.stateOrProvince = stateOrProvince;
        }

        public void setLine2(String line2) {
            this.line2 = line2;
        }

        public void setLine3(String line3) {
            this.line3 = line3;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Each call creates a new Address, so the builder can be changed and reused without
         * affecting addresses built earlier.
         */
        public Address build() {
            return new Address(this);
        }
    }

}
