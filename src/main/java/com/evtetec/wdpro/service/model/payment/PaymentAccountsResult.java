/*
 * Holds the payment-accounts list, either read by Gson or passed in. The getter replaces a null
 * list with an immutable empty one, so callers can iterate without a null check.
 */
package com.evtetec.wdpro.service.model.payment;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class PaymentAccountsResult {

	@SerializedName(value = "payment-accounts")
	public List<PaymentAccount> paymentAccounts;

	public PaymentAccountsResult() {
	}

	public PaymentAccountsResult(List<PaymentAccount> paymentAccounts) {
		this.paymentAccounts = paymentAccounts;
	}

	public List<PaymentAccount> getPaymentAccounts() {
		if (paymentAccounts != null) {
			return paymentAccounts;
		}
		return Collections.emptyList();
	}
}
