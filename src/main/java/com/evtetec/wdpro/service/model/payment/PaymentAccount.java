/*
 * Represents a payment account with a charge account id, a pin flag and a list of card payment
 * methods. Gson can fill it, reading pinSet from the pinNumber key, or it can be built from
 * ChargeAccountDetails. The details constructor turns the first payment method info into a Card
 * and then into a CardPaymentMethod. getChargeMethods hides the inner ChargeMethod wrapper.
 */
package com.evtetec.wdpro.service.model.payment;

import com.evtetec.wdpro.service.model.Card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentAccount implements Serializable {

	public static final long serialVersionUID = 1L;
	@SerializedName(value = "pinNumber")
	public boolean pinSet;
	public String chargeAccountId;
	public ChargeMethod chargeMethods;

	public PaymentAccount() {
	}

	public String getChargeAccountId() {
		return chargeAccountId;
	}

	/**
	 * Returns a fresh empty list when chargeMethods is null, for example when the details had no
	 * payment method info. Adding to that list does not change the account.
	 */
	public List<CardPaymentMethod> getChargeMethods() {
		if (chargeMethods != null) {
			return chargeMethods.cards;
		}
		return new ArrayList<CardPaymentMethod>();
	};

	public boolean isPinSet() {
		return pinSet;
	}

	private class ChargeMethod implements Serializable {

		public static final long serialVersionUID = 1L;
		public List<CardPaymentMethod> cards;

		public ChargeMethod() {
		}

	}

	public PaymentAccount(ChargeAccountDetails chargeAccountDetails) {

		List<ChargeAccountDetails.PaymentMethodInfo> paymentMethodInfos = chargeAccountDetails
				.getPaymentmethodInfo();

		// A null or empty list leaves chargeAccountId, pinSet and chargeMethods at their defaults.
		if (paymentMethodInfos == null || paymentMethodInfos.isEmpty()) {
			return;
		}

		// Only the first entry is used, and any further entries are dropped.
		ChargeAccountDetails.PaymentMethodInfo paymentMethodInfo = paymentMethodInfos.get(0);

		chargeMethods = new ChargeMethod();
		chargeMethods.cards = new ArrayList<CardPaymentMethod>();

		// The int expiry becomes an unpadded string, so month 3 gives "3". cardTO and
		// cardAuthorizationInfo must be non-null here.
		String expirationMonth = String.valueOf(paymentMethodInfo.cardTO
				.cardAuthorizationInfo.expirationMonth);
		String expirationYear = String.valueOf(paymentMethodInfo.cardTO
				.cardAuthorizationInfo.expirationYear);

		Card card = new Card(paymentMethodInfo.cardTO.name, null, null,
				paymentMethodInfo.cardTO.creditCardNumber, expirationMonth,
				expirationYear, paymentMethodInfo.paymentMethodtypeName,
				paymentMethodInfo.paymentMethodName);

		CardPaymentMethod cardPaymentMethod = new CardPaymentMethod(card,
				String.valueOf(paymentMethodInfo.paymentMethodId),
				paymentMethodInfo.cardTO.cardAuthorizationInfo.retrievalReferenceNumberKey,
				paymentMethodInfo.cardTO.cardAuthorizationInfo.retrievalReferenceNumber);

		this.chargeMethods.cards.add(cardPaymentMethod);

	}
}
