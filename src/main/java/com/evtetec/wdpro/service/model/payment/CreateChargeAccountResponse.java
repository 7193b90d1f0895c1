/*
 * Receives a charge account creation response through Gson. SerializedName maps the JSON keys
 * charge-account-Id and SORMessage onto the fields, while brandName keeps its own name.
 */
package com.evtetec.wdpro.service.model.payment;

import com.google.gson.annotations.SerializedName;

public class CreateChargeAccountResponse {
	@SerializedName(value = "charge-account-Id")
	public String chargeAccountId;
	@SerializedName(value = "SORMessage")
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
