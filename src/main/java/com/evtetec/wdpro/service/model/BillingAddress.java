/*
 * Holds a six-field postal billing address as a serializable value object with field-based
 * equality. An instance can be filled through the deprecated positional constructor, by writing
 * the public fields directly, or by setting values on a BillingAddressBuilder and passing it to
 * the builder constructor, which copies each field once. Equality is split between two private
 * helpers that together cover all six fields. hashCode and toString use the same six fields, so
 * the three stay consistent.
 */
package com.evtetec.wdpro.service.model;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.io.Serializable;
import java.util.Arrays;

public class BillingAddress implements Serializable {
    public static final long serialVersionUID = 1L;
    
    public String country;
    public String line1;
    public String addressLine2;
    public String city;
    public String postalCode;    // zip code
    public String stateOrProvince;
    
    public BillingAddress() {
    }
    
    /**
     * Full constructor.
     */
    @Deprecated
    public BillingAddress(String country,
                          String addressLine1,
                          String addressLine2,
                          String city,
                          String postalCode,
                          String stateOrProvince) {
        // The addressLine1 parameter is stored in the line1 field. All six parameters are Strings,
        // so arguments passed in the wrong order still compile but land in the wrong fields.
        this.country = country;
        this.line1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.postalCode = postalCode;
        this.stateOrProvince = stateOrProvince;
    }
    
    /**
     * Constructor used by Builder.
     */
    public BillingAddress(BillingAddressBuilder builder) {
        // BillingAddressBuilder declares no build method, so this constructor is the way a builder
        // becomes an address. Values are copied, so later setter calls on the builder do not
        // change an address already created from it.
        this.country = builder.country;
        this.line1 = builder.line1;
        this.addressLine2 = builder.addressLine2;
        this.city = builder.city;
        this.postalCode = builder.postalCode;
        this.stateOrProvince = builder.stateOrProvince;
    }
    
    /**
     * Compares with Guava's null-tolerant equality, so two addresses whose line2 are both null
     * still match here.
     */
    private boolean isAddressLinesAndCitySame(BillingAddress otherBillingAddress) {
        return Objects.equal(line1, otherBillingAddress.line1) &&
                Objects.equal(addressLine2, otherBillingAddress.addressLine2) &&
                Objects.equal(city, otherBillingAddress.city);
    }

    private boolean isRegionAndCountrySame(BillingAddress otherBillingAddress) {
        return Objects.equal(country, otherBillingAddress.country) &&
                Objects.equal(postalCode, otherBillingAddress.postalCode) &&
                Objects.equal(stateOrProvince, otherBillingAddress.stateOrProvince);
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        // Requires an exact class match, so an instance of a subclass is never equal to a
        // BillingAddress, even with identical fields.
        if (null == obj || BillingAddress.class != obj.getClass()) {
            return false;
        }

        BillingAddress otherBillingAddress = (BillingAddress) obj;

        // The two helpers check disjoint field groups; a field added to the class must go into one
        // of them and into hashCode, or equality and hashing will disagree.
        return isAddressLinesAndCitySame(otherBillingAddress) && isRegionAndCountrySame(otherBillingAddress);
    }

    public String getAddressLine1() {
        return line1;
    }
    public String getAddressLine2() {
        return addressLine2;
    }
    public String getCity() {
        return city;
    }
    public String getCountry() {
        return country;
    }
    public String getPostalCode() {
        return postalCode;
    }
    /**
     * Exposes stateOrProvince under the shorter name getState.
     */
    public String getState() {
        return stateOrProvince;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal addresses give equal hash
        // codes; null fields are allowed.
        return Arrays.hashCode(new Object[]{country,
                line1,
                addressLine2,
                city,
                postalCode,
                stateOrProvince});
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("country", country)
                .add("line1", line1)
                .add("addressLine2", addressLine2)
                .add("city", city)
                .add("postalCode", postalCode)
                .add("stateOrProvince", stateOrProvince)
                .toString();
    }
    
    /**
     * Builder for programmatic construction of BillingAddress.
     *
     */
    public static class BillingAddressBuilder {
        public String addressLine2;
        public String city;
        public String country;
        public String line1;
        public String postalCode;    // zip code
        public String stateOrProvince;
        
        public BillingAddressBuilder() {
        }
        
        /**
         * Setters return void, so calls cannot be chained and each is made as a separate
         * statement.
         */
        public void setAddressLine1(String addressLine1) {
            this.line1 = addressLine1;
        }
        public void setAddressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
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
        public void setStateOrProvince(String stateOrProvince) {
            this.stateOrProvince = stateOrProvince;
        }
    }
}
