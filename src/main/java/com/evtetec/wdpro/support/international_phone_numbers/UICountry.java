package com.evtetec.wdpro.support.international_phone_numbers;

import java.io.Serializable;

/**
 * A country of the phone number picker: its name, ISO code and dial code.
 */
public class UICountry implements Serializable {

	public static final long serialVersionUID = 1L;

	public final String name;
	public final String code;
	public final String dialCode;

	public UICountry(String name, String code, String dialCode) {
		this.name = name;
		this.code = code;
		this.dialCode = dialCode;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getDialCode() {
		return dialCode;
	}

	@Override
	public String toString() {
		return name;
	}
}
