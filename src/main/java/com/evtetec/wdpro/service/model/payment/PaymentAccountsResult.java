package com.evtetec.wdpro.service.model.payment;

import d.f.g.a.c_2;

import java.util.Collections;
import java.util.List;

public class PaymentAccountsResult {

	@c_2(value = "payment-accounts")
	public List<PaymentAccount> paymentAccounts;

	public PaymentAccountsResult() {
	}

	public PaymentAccountsResult(List<PaymentAccount> paymentAccounts) {
		this.paymentAccounts = paymentAccounts;
	}

	/**
	 * Returns an immutable empty list when unset, so callers can loop without null checks but
	 * cannot add.
	 */
	public List<PaymentAccount> getPaymentAccounts() {
		if (paymentAccounts != null) {
			return paymentAccounts;
		}
		return Collections.emptyList();
	}
}
