/*
 * Records one marketing permission code and whether the guest is subscribed; both are fixed at
 * construction.
 */
package com.evtetec.wdpro.service.model;

import java.io.Serializable;

public class MarketingPermission implements Serializable {
	
	public static final long serialVersionUID = 1294508911571759436L;
	public final String code;
	/**
	 * The constructor does not set this, so it stays null until assigned.
	 */
	public String text;
	public final boolean subscribed;

	public MarketingPermission(String code, boolean subscribed) {
		this.code = code;
		this.subscribed = subscribed;
	}

	public String getCode() {
		return code;
	}

	public String getText() {
		return text;
	}

	public boolean isSubscribed() {
		return subscribed;
	}
}
