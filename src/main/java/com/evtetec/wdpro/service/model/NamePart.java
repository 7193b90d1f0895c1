/*
 * One name part with its text, its type and the age groups it applies to.
 */
package com.evtetec.wdpro.service.model;

import java.util.Collections;
import java.util.List;

public class NamePart {
	
	public String text;
	public String type;
	public List<String> appliesTo;
	
	/**
	 * Never returns null; a missing list becomes an immutable empty list.
	 */
	public List<String> getAppliesTo() {
		return appliesTo != null ? appliesTo : Collections.<String>emptyList();
	}

	public String getText() {
		return text;
	}

	public String getType() {
		return type;
	}
}
