/*
 * Holds a language and region pair as a value. Two instances are equal when both strings match,
 * and hashCode combines the two strings in a way that agrees with equals. toString joins them with
 * an underscore, so ("en", "US") prints as en_US.
 */
package com.evtetec.wdpro.commons.i18n;

import java.util.Locale;

/**
 * This class is used to represent the locale.
 */
public class DisneyLocale {
	public String language;
	public String region;
	public static String STRING_FORMAT = "%s_%s";
	
	public DisneyLocale(String passedLanguage, String passedRegion) {
		this.language = passedLanguage;
		this.region = passedRegion;
	}
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof DisneyLocale) {
			DisneyLocale otherDisneyLocale = (DisneyLocale)obj;
			// A null language throws NullPointerException here, and so does a null region once the
			// languages match; hashCode fails on either null.
			return language.equals(otherDisneyLocale.getLanguage()) && region.equals(otherDisneyLocale.getRegion());
		}
		return false; 
	}
	/**
	 * @return string the language.
	 */
	public String getLanguage() {
		return language;
	}
	/**
	 * @return string the region.
	 */
	public String getRegion() {
		return region;
	}
	@Override
	public int hashCode() {
		int PRIME = 37;
		int result = language.hashCode();
		result = result * PRIME;
		result += region.hashCode();
		return result;
	}
	@Override
	public String toString() {
		// Locale.US keeps the output independent of the device's default locale.
		return String.format(Locale.US, STRING_FORMAT, language, region);
	}
}
