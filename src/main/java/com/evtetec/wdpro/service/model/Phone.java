/*
 * Describes one phone number with its type, preferred flag and international prefix, identified by
 * either a GUID set by the constructor or an id read from the serialized id field.
 */
package com.evtetec.wdpro.service.model;

import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Phone implements Serializable {
	
	public static final long serialVersionUID = 1L;

	public static final String TYPE_MOBILE = "MOBILE";
	public static final String TYPE_HOME = "NIGHT";

	public String phoneGuid;

	@SerializedName("id")
	public String phoneId;

	public String number;
	public String type;
	public Boolean preferred;
	public String internationalPrefix;
	public String countryCode;
	
	/**
	 * Marks the phone as preferred by passing true.
	 */
	@Deprecated
	/**
	 * @deprecated must specify if is Preferred
	 */
	public Phone(String id, String number, String type) {
		this(id, number, type, true);
	}

	public Phone(String id, String number, String type, Boolean preferred) {
		this.phoneGuid = id;
		this.number = number;
		this.type = type;
		this.preferred = preferred;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getId() {
		// Prefers the GUID set by the constructor and falls back to the deserialized id only when
		// the GUID is null.
		return (phoneGuid == null) ? phoneId : phoneGuid;
	}

	public String getInternationalNumberWithPrefix() {
		// Joins the two without a separator: prefix +44 and number 2071234567 give +442071234567,
		// while a null or empty prefix returns the number alone.
		return !Strings.isNullOrEmpty(this.internationalPrefix) ? this.internationalPrefix + this.number : this.number;
	}

	public String getInternationalPrefix() {
		return internationalPrefix;
	}

	public String getNumber() {
		return number;
	}

	public String getPhoneGuid() {
		return phoneGuid;
	}

	public String getType() {
		return type;
	}

	public Boolean isPreferred() {
		return preferred;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setInternationalPrefix(String internationalPrefix) {
		this.internationalPrefix = internationalPrefix;
	}

}
