/*
 * Holds a payment reference as an id and a key. Gson maps the JSON id to paymentReferenceId, and
 * the two-argument constructor takes the number before the key.
 */
package com.evtetec.wdpro.service.model.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentReference implements Serializable {

	public static final long serialVersionUID = 1L;
	@SerializedName(value = "id")
	public String paymentReferenceId;
	public String key;

	public PaymentReference() {
	}

	public String getId() {
		return paymentReferenceId;
	}

	public String getKey() {
		return key;
	}

	public PaymentReference(String refNumber, String refKey) {
		this.paymentReferenceId = refNumber;
		this.key = refKey;
	}
}
