/*
 * Pairs the payment reference result for an added card with its charge account id. The constructor
 * takes the reference first and the account id second.
 */
package com.evtetec.wdpro.service.model.payment;

public class AddCardResult {
	
	public String chargeAccountId;
	public PaymentReferenceResult paymentReference;

	public AddCardResult(PaymentReferenceResult paymentReference, String chargeAccountId) {
		this.chargeAccountId = chargeAccountId;
		this.paymentReference = paymentReference;
	}

	public String getChargeAccountId() {
		return chargeAccountId;
	}

	public PaymentReferenceResult getPaymentReference() {
		return paymentReference;
	}
}
