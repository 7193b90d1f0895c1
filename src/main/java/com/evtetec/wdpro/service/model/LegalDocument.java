/*
 * Immutable record of one legal document code and whether the guest accepted it.
 */
package com.evtetec.wdpro.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LegalDocument implements Serializable{
	
	public static final long serialVersionUID = 1L;
	
	public final String code;
	@SerializedName("accepted")
	public final boolean accepted;
	
	public LegalDocument(String code, boolean accepted) {
		super();
		this.code = code;
		this.accepted = accepted;
	}

	public String getCode() {
		return code;
	}

	public boolean isAccepted() {
		return accepted;
	}
	
	/**
	 * Matches a case-sensitive suffix, so a code ending in TOU counts and one ending in tou does
	 * not.
	 */
	public boolean isTermsAndConditions() {
		return code.endsWith("TOU");
	}

	public boolean hasTermsAndConditionsBeenUpdated() {
		return false;
	}
	
}
