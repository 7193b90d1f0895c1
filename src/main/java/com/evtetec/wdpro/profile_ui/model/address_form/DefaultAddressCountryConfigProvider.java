/*
 * Builds one config per known country code at construction and serves them from a HashMap keyed by
 * each AddressCountry's toString value. A lookup of a code not in the map, null included, returns
 * the rest-of-world config instead.
 */
package com.evtetec.wdpro.profile_ui.model.address_form;

import java.util.HashMap;
import java.util.Map;

/**
 * Default countries list configuration provider.
 */
public class DefaultAddressCountryConfigProvider implements AddressCountryConfigProvider {

    public Map<String, AddressCountryConfig> configs = new HashMap<>();

    public DefaultAddressCountryConfigProvider() {
        configs.put(AddressCountryConfig.AddressCountry.US.toString(),
                AddressCountryConfig.getUSConfigBuilder().
                        build());
        configs.put(AddressCountryConfig.AddressCountry.CA.toString(),
                AddressCountryConfig.getCAConfigBuilder().
                        build());
        // Both the UK and GB keys get the UK settings; this entry switches its country code to UK
        // so it matches its key, while the GB entry keeps GB.
        configs.put(AddressCountryConfig.AddressCountry.UK.toString(),
                AddressCountryConfig.getUKConfigBuilder().
                        setCountryCode(AddressCountryConfig.AddressCountry.UK).
                        build());
        configs.put(AddressCountryConfig.AddressCountry.GB.toString(),
                AddressCountryConfig.getUKConfigBuilder().
                        build());
        configs.put(AddressCountryConfig.AddressCountry.REST_OF_WORLD.toString(),
                AddressCountryConfig.getRestOfTheWorldConfigBuilder().
                        build());
    }

    @Override
    public AddressCountryConfig getCountryConfigByCode(String countryCode) {
        // For example, "FR" has no entry here, so the rest-of-world config is returned.
        AddressCountryConfig config = configs.get(countryCode);
        if (config == null) {
            config = configs.get(AddressCountryConfig.AddressCountry.REST_OF_WORLD.toString());
        }
        return config;
    }
}
