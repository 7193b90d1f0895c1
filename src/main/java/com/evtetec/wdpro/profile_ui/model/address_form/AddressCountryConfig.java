/*
 * Holds per-country settings for an address form: numeric limits for the address lines, city,
 * region, postal code and phone, plus flags for which region field is shown. Instances are made
 * only through the nested Builder, whose build call passes it to the private constructor, which
 * copies every builder field into the new config. Changing a builder afterwards therefore leaves
 * configs already built as they were. Each static factory method starts from the US defaults of
 * the no-argument Builder and overrides a few values for one country; callers may keep chaining
 * setters before calling build.
 */
package com.evtetec.wdpro.profile_ui.model.address_form;

/**
 * AddressCountryConfig struct needed to configure the address
 * form for all countries.
 */
public class AddressCountryConfig {

    /**
     * Builder pattern for the AddressCountryConfig
     */
    public static class Builder {
        /**
         * Mutable staging values: each setter writes one of them and returns this, so calls chain
         * in any order before build and the last write to a field wins.
         */
        public int addressLineOneLimit;
        public int addressLineTwoLimit;
        public int addressLineThreeLimit;
        public AddressCountry countryCode;
        public int cityLimit;
        public int stateProvidenceCountyLimit;
        public int zipCodeLength;
        public int phoneLimit;
        /**
         * The four visibility flags are set independently of each other; each factory method below
         * sets exactly one of them to true.
         */
        public boolean stateOrTerritoryFieldVisible;
        // UK
        public boolean countyFieldVisible;
        // CA
        public boolean provincePickerFieldVisible;
        /**
         * The default constructor never assigns this or the county and province flags, so they
         * start at the Java default of false; getUSConfigBuilder turns this one on.
         */
        public boolean stateFieldVisible;
        /**
         * Both constructors set the phone range to 10 to 10, so a builder keeps that range unless
         * these setters change it; the UK and rest-of-world factories widen it to 5 to 15.
         */
        public int phoneMinCharacters;
        public int phoneMaxCharacters;

        /**
         * Default constructor for US by default.
         */
        public Builder() {
            // These values are the baseline every factory method starts from: 30 per address line,
            // 28 for city and region, 5 for postal code and 25 for the phone limit.
            this.addressLineOneLimit = 30;
            this.addressLineTwoLimit = 30;
            this.addressLineThreeLimit = 30;
            this.countryCode = AddressCountry.US;
            this.cityLimit = 28;
            this.stateProvidenceCountyLimit = 28;
            this.zipCodeLength = 5;
            this.phoneLimit = 25;
            this.stateOrTerritoryFieldVisible = false;
            this.phoneMinCharacters = 10;
            this.phoneMaxCharacters = 10;
        }

        /**
         * Takes every field except the phone range, which it fixes at 10 to 10 below; no argument
         * is checked, so a null country or a negative limit is kept exactly as given.
         */
        public Builder(int addressLineOneLimit, int addressLineTwoLimit, int addressLineThreeLimit,
                AddressCountry countryCode, int cityLimit, int stateProvidenceCountyLimit, int zipCodeLength,
                int phoneLimit, boolean stateOrTerritoryFieldVisible, boolean countyFieldVisible,
                boolean provincePickerFieldVisible, boolean stateFieldVisible) {
            this.addressLineOneLimit = addressLineOneLimit;
            this.addressLineTwoLimit = addressLineTwoLimit;
            this.addressLineThreeLimit = addressLineThreeLimit;
            this.countryCode = countryCode;
            this.cityLimit = cityLimit;
            this.stateProvidenceCountyLimit = stateProvidenceCountyLimit;
            this.zipCodeLength = zipCodeLength;
            this.phoneLimit = phoneLimit;
            this.stateOrTerritoryFieldVisible = stateOrTerritoryFieldVisible;
            this.countyFieldVisible = countyFieldVisible;
            this.provincePickerFieldVisible = provincePickerFieldVisible;
            this.stateFieldVisible = stateFieldVisible;
            this.phoneMinCharacters = 10;
            this.phoneMaxCharacters = 10;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can yield
         * several configs that differ only in what was set between the calls.
         */
        public AddressCountryConfig build() {
            return new AddressCountryConfig(this);
        }

        public Builder setAddressLineOneLimit(int value) {
            this.addressLineOneLimit = value;
            return this;
        }

        public Builder setAddressLineTwoLimit(int value) {
            this.addressLineTwoLimit = value;
            return this;
        }

        public Builder setAddressLineThreeLimit(int value) {
            this.addressLineThreeLimit = value;
            return this;
        }

        public Builder setCountryCode(AddressCountry value) {
            this.countryCode = value;
            return this;
        }

        public Builder setCityLimit(int value) {
            this.cityLimit = value;
            return this;
        }

        public Builder setStateProvidenceCountyLimit(int value) {
            this.stateProvidenceCountyLimit = value;
            return this;
        }

        public Builder setZipCodeLength(int value) {
            this.zipCodeLength = value;
            return this;
        }

        public Builder setPhoneLimit(int value) {
            this.phoneLimit = value;
            return this;
        }

        public Builder setStateOrTerritoryFieldVisible(boolean value) {
            this.stateOrTerritoryFieldVisible = value;
            return this;
        }

        public Builder setCountyFieldVisible(boolean value) {
            this.countyFieldVisible = value;
            return this;
        }

        public Builder setProvincePickerFieldVisible(boolean value) {
            this.provincePickerFieldVisible = value;
            return this;
        }

        public Builder setStateFieldVisible(boolean value) {
            this.stateFieldVisible = value;
            return this;
        }

        public Builder setPhoneMinCharacters(int value) {
            this.phoneMinCharacters = value;
            return this;
        }

        public Builder setPhoneMaxCharacters(int value) {
            this.phoneMaxCharacters = value;
            return this;
        }
    }

    /**
     * Field-by-field copy: a field added to both classes must also be copied here, or every config
     * will hold the Java default for it (0, false or null).
     */
    private AddressCountryConfig(Builder builder) {
        this.addressLineOneLimit = builder.addressLineOneLimit;
        this.addressLineTwoLimit = builder.addressLineTwoLimit;
        this.addressLineThreeLimit = builder.addressLineThreeLimit;
        this.countryCode = builder.countryCode;
        this.cityLimit = builder.cityLimit;
        this.stateProvidenceCountyLimit = builder.stateProvidenceCountyLimit;
        this.zipCodeLength = builder.zipCodeLength;
        this.phoneLimit = builder.phoneLimit;
        this.stateOrTerritoryFieldVisible = builder.stateOrTerritoryFieldVisible;
        this.countyFieldVisible = builder.countyFieldVisible;
        this.provincePickerFieldVisible = builder.provincePickerFieldVisible;
        this.stateFieldVisible = builder.stateFieldVisible;
        this.phoneMinCharacters = builder.phoneMinCharacters;
        this.phoneMaxCharacters = builder.phoneMaxCharacters;
    }

    /**
     * The provider uses each constant's toString value as its map key; UK and GB both exist, and
     * GB is the one the UK factory method sets.
     */
    public enum AddressCountry {
        US("US"),
        CA("CA"),
        GB("GB"),
        UK("UK"),
        REST_OF_WORLD("");

        public final String countryCode;

        AddressCountry(String countryCode) {
            this.countryCode = countryCode;
        }

        /**
         * Returns the code rather than the constant name, so a key or text built from a constant
         * gets its code, for example "US" for US.
         */
        @Override
        public String toString() {
            return this.countryCode;
        }
    }

    /**
     * The only change from the default builder is showing the state field; the country stays US.
     */
    public static Builder getUSConfigBuilder() {
        final Builder builder = new Builder();
        builder.setStateFieldVisible(true);
        return builder;
    }

    /**
     * The phone range of 10 to 10 repeats the default, so the effective CA changes are the
     * country, a postal code length of 8 and the province picker.
     */
    public static Builder getCAConfigBuilder() {
        final Builder builder = new Builder();
        return builder.setCountryCode(AddressCountry.CA)
                .setPhoneMinCharacters(10)
                .setPhoneMaxCharacters(10)
                .setZipCodeLength(8)
                .setProvincePickerFieldVisible(true);
    }

    /**
     * Sets the country to GB, not UK; a caller that needs UK as the code must override it with
     * setCountryCode, as the default provider does.
     */
    public static Builder getUKConfigBuilder() {
        final Builder builder = new Builder();
        return builder.setCountryCode(AddressCountry.GB)
                .setPhoneMinCharacters(5)
                .setPhoneMaxCharacters(15)
                .setZipCodeLength(10)
                .setCountyFieldVisible(true);
    }

    /**
     * Same phone range and postal code length as the UK builder; it differs only in the country
     * and in showing the state-or-territory field instead of the county field.
     */
    public static Builder getRestOfTheWorldConfigBuilder() {
        final Builder builder = new Builder();
        return builder.setCountryCode(AddressCountry.REST_OF_WORLD)
                .setPhoneMinCharacters(5)
                .setPhoneMaxCharacters(15)
                .setZipCodeLength(10)
                .setStateOrTerritoryFieldVisible(true);
    }

    /**
     * Set by the private constructor from the builder; the getters below return them as currently
     * held.
     */
    public int addressLineOneLimit;
    public int addressLineTwoLimit;
    public int addressLineThreeLimit;
    public AddressCountry countryCode;
    public int cityLimit;
    public int stateProvidenceCountyLimit;
    public int zipCodeLength;
    public int phoneLimit;
    public boolean stateOrTerritoryFieldVisible;
    public boolean countyFieldVisible;
    public boolean provincePickerFieldVisible;
    public boolean stateFieldVisible;
    public int phoneMinCharacters;
    public int phoneMaxCharacters;

    public int getAddressLineOneLimit() {
        return addressLineOneLimit;
    }

    public int getAddressLineTwoLimit() {
        return addressLineTwoLimit;
    }

    public int getAddressLineThreeLimit() {
        return addressLineThreeLimit;
    }

    public AddressCountry getCountryCode() {
        return countryCode;
    }

    public int getCityLimit() {
        return cityLimit;
    }

    public int getStateProvidenceCountyLimit() {
        return stateProvidenceCountyLimit;
    }

    public int getZipCodeLength() {
        return zipCodeLength;
    }

    public int getPhoneLimit() {
        return phoneLimit;
    }

    public boolean isStateOrTerritoryFieldVisible() {
        return stateOrTerritoryFieldVisible;
    }

    public boolean isCountyFieldVisible() {
        return countyFieldVisible;
    }

    public boolean isProvincePickerFieldVisible() {
        return provincePickerFieldVisible;
    }

    public boolean isStateFieldVisible() {
        return stateFieldVisible;
    }

    public int getPhoneMinCharacters() {
        return phoneMinCharacters;
    }

    public int getPhoneMaxCharacters() {
        return phoneMaxCharacters;
    }
}
