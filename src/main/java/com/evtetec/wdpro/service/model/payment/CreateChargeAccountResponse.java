package com.evtetec.wdpro.service.model.payment;

import d.f.g.a.c_2;

/**
 * Response holder; each getter returns its public field as is, or null if unset.
 */
public class CreateChargeAccountResponse {
	@c_2(value = "charge-account-Id")
	public String chargeAccountId;
	@c_2(value = "SORMessage")
	public String sorMessage;
	public String brandName;

	public String getBrandName() {
		return brandName;
	}

	public String getChargeAccountId() {
		return chargeAccountId;
	}

	public String getSORMessage() {
		return sorMessage;
	}
}
