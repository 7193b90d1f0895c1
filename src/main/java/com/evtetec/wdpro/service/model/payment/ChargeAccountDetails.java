/*
 * Mirrors a charge account's details as a tree of public fields. It holds a list of payment method
 * infos, each carrying a card object with authorization info and an address. The authorization
 * info has the expiry as ints plus the retrieval reference number and key.
 * getAsPaymentAccountsResult wraps this object in one PaymentAccount inside a
 * PaymentAccountsResult. PaymentAccount reads only the first entry of the list.
 */
package com.evtetec.wdpro.service.model.payment;

import com.google.common.collect.Lists;

import java.util.List;

public class ChargeAccountDetails {

	public List<PaymentMethodInfo> paymentmethodInfo;

	/**
	 * Always yields a one-element list, even when paymentmethodInfo is null or empty. In that case
	 * the single account has no charge methods.
	 */
	public PaymentAccountsResult getAsPaymentAccountsResult() {

		PaymentAccount account = new PaymentAccount(this);

		return new PaymentAccountsResult(Lists.newArrayList(new PaymentAccount[] { account }));
	}

	static class PaymentMethodInfo {

		public boolean isSubAccountPaymentMethod;
		public int paymentMethodId;
		public boolean chargingPriviligesIndicator;
		public String paymentMethodName;
		public String paymentMethodtypeName;
		public String paymentMethodEndDate;
		public boolean active;

		public PaymentMethodInfo() {
		}

		static class CardTo {

			static class CardAuthorizationInfo {
				public int expirationMonth;
				public int expirationYear;
				public String retrievalReferenceNumberKey;
				public String retrievalReferenceNumber;

				public CardAuthorizationInfo() {
				}
			}

			static class Address {

				public String state;
				public String postalCode;
				public String addressLineOne;
				public String addressLineTwo;
				public String country;
				public String city;

				public Address() {
				}
			}

			public String name;
			public CardAuthorizationInfo cardAuthorizationInfo;
			public String cardStatus;
			public String creditCardNumber;
			public String creditCardType;
			public Address address;

			public CardTo() {
			}
		}

		public CardTo cardTO;

	}

	public List<PaymentMethodInfo> getPaymentmethodInfo() {
		return paymentmethodInfo;
	}

}
