/*
 * Wraps a card payment method body with the charge account id and payment method id it targets.
 * The constructor builds the PaymentMethodInfo from the card, reference key, reference number and
 * card number. The same year shortening and name resolution therefore apply.
 */
package com.evtetec.wdpro.service.model.payment;

import com.evtetec.wdpro.service.model.Card;

public class PaymentMethodInfoWrapper {

	public PaymentMethodInfo paymentMethodInfo;
	public String chargeAccountId;
	public String paymentMethodId;

	public PaymentMethodInfoWrapper(Card card, String refkey, String refNumber, String creditCardNumber,
			String chargeAccountId, String paymentMethodId) {
		this.paymentMethodInfo = new PaymentMethodInfo(card, refkey, refNumber, creditCardNumber);
		this.chargeAccountId = chargeAccountId;
		this.paymentMethodId = paymentMethodId;
	}

	public String getChargeAccountId() {
		return chargeAccountId;
	}

	public String getPaymentMethodId() {
		return paymentMethodId;
	}

	public PaymentMethodInfo getPaymentMethodInfo() {
		return paymentMethodInfo;
	}

}
