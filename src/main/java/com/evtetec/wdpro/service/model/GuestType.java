package com.evtetec.wdpro.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * Used to determine if guest is registered member or managed member
 */
public enum GuestType {
	/**
	 * Wire values are lowercase; renaming a constant does not change them.
	 */
	@SerializedName("managed")
	MANAGED,
	@SerializedName("registered")
	REGISTERED,
	@SerializedName("")
	UNKNOWN
}
