/*
 * Models the reply of an address-validation call: a suggested address in ValidatedAddress and an
 * optional Warning. Validity and the response code come from the warning when one is present, and
 * getAddress converts the suggestion into an Address.
 */
package com.evtetec.wdpro.service.model;

import com.google.common.base.Strings;

public class AddressValidationServiceResponse {

    /**
     * These warning codes and messages are for callers to compare against; nothing in this class
     * reads them.
     */
    public static final String LINE1_WARNING_RANGE_INVALID = "W_PRIM_RANGE_INVALID";
    public static final String LINE1_WARNING_RANGE_MISSING = "W_PRIM_RANGE_MISSING";
    public static final String LINE1_WARNING_STREET_NOTFOUND = "W_STREET_NOTFOUND";
    public static final String POSTAL_CODE_WARNING1 = "E_LAST_LINE_BAD";
    public static final String POSTAL_CODE_WARNING2 = "E_INVALID_ZIP";
    public static final String COUNTRY_WARNING = "Address validation for the following" +
            "country is not supported";

    public ValidatedAddress address;
    public Warning warning;

    private static class Warning {
        public String code;
        public String shortDescription;
        public String longDescription;

        public boolean isValidAddress() {
            // Valid when any of code, shortDescription or longDescription is null or empty; only a
            // warning with all three filled in marks the address invalid.
            return Strings.isNullOrEmpty(code) || Strings.isNullOrEmpty(shortDescription) || Strings.isNullOrEmpty(longDescription);
        }
    }

    class ValidatedAddress {
        public String line1;
        public String line2;
        public String city;
        public String stateCode;
        public String postalCode;
        public String countryCode;

    }

    public String getResponseValidationCode() {
        if (warning != null) {
            // The short description, not the warning code, is what callers receive as the
            // validation code.
            return warning.shortDescription;
        }
        return null;
    }

    public boolean isValidAddress() {
        if (warning != null) {
            return warning.isValidAddress();
        }

        // No warning at all means the address is valid.
        return true;
    }

    public Address getAddress() {
        // Passes "" for id, line3 and type; the Address constructor turns the empty line3 into
        // null but keeps id and type as "". stateCode and countryCode fill stateProvince and
        // country.
        return new Address(
                "", address.postalCode, address.stateCode,
                address.line1, address.line2, "", "",
                address.countryCode, address.city
        );
    }

}
