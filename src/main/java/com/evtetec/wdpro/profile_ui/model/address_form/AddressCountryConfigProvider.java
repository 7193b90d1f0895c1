/*
 * Looks up the address form configuration for a country code string.
 */
package com.evtetec.wdpro.profile_ui.model.address_form;

/**
 * Countries list configuration provider
 */
public interface AddressCountryConfigProvider {
	AddressCountryConfig getCountryConfigByCode(String countryCode);
}
