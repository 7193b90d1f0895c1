/*
 * Serializable phone record; Gson fills phoneId from the JSON key "id".
 */
package com.evtetec.wdpro.support.international_phone_numbers;

import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UIPhone implements Serializable {

	public static final String TYPE_HOME = "NIGHT";

	public static final String TYPE_MOBILE = "MOBILE";

	public static final long serialVersionUID = 1L;

	public String phoneGuid;

	@SerializedName("id")
	public String phoneId;

	public String number;

	public String type;

	public Boolean preferred;

	public String internationalPrefix;

	public UIPhone(String phoneGuid, String number, String type, Boolean preferred) {
		this.phoneGuid = phoneGuid;
		this.number = number;
		this.type = type;
		this.preferred = preferred;
	}

	/**
	 * phoneGuid, which the constructor sets, takes priority; phoneId is used only when phoneGuid
	 * is null.
	 */
	public String getId() {
		if (phoneGuid == null) {
			return phoneId;
		} else {
			return phoneGuid;
		}
	}

	public String getNumber() {
		return number;
	}

	public String getType() {
		return type;
	}

	public Boolean isPreferred() {
		return preferred;
	}

	/**
	 * A prefix "+1" with number "5550100" gives "+15550100"; a null or empty prefix returns the
	 * number alone.
	 */
	public String getInternationalPrefixNumber() {
		return Strings.isNullOrEmpty(internationalPrefix) ? number : internationalPrefix + number;
	}
}
