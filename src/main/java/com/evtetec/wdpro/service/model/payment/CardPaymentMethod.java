/*
 * Holds a card payment method in a flat, serializable form. The constructor copies a Card's holder
 * name, masked number, expiry, types, brand, cvv2 and billing address, then adds the payment
 * method id and the retrieval reference pair. getCard builds a Card back from these fields.
 * getPaymentReference wraps the reference number and key. The private Address converts to and from
 * BillingAddress in both directions.
 */
package com.evtetec.wdpro.service.model.payment;

import com.evtetec.wdpro.service.model.BillingAddress;
import com.evtetec.wdpro.service.model.Card;
import com.evtetec.wdpro.service.util.CreditCardUtils;

import java.io.Serializable;

public class CardPaymentMethod implements Serializable {

	public static final long serialVersionUID = 1L;
	public String paymentMethodType;
	public String name;
	public String creditCardNumber;
	public String expirationYear;
	public String expirationMonth;
	public String paymentMethod;
	public Address address;
	public String active;
	public String cvv2;
	public String cardStatus;
	public CreditCardUtils.BrandName brandName;
	public String paymentMethodId;
	public String retrievalReferenceNumber;
	public String retrievalReferenceKey;

	/**
	 * The arguments come as key then number, but getPaymentReference passes number then key to
	 * PaymentReference, which expects that order.
	 */
	public CardPaymentMethod(Card card,
			String paymentMethodId, String retrievalReferenceKey,
			String retrievalReferenceNumber) {
		fromCard(card);
		this.paymentMethodId = paymentMethodId;
		this.retrievalReferenceNumber = retrievalReferenceNumber;
		this.retrievalReferenceKey = retrievalReferenceKey;

	}

	private static class Address implements Serializable {

		public static final long serialVersionUID = 1L;
		public String state;
		public String postalCode;
		public String addressLine1;
		public String addressLine2;
		public String country;
		public String city;

		public Address() {

		}

		/**
		 * Returns this so the call can chain after new Address(). A null billing address leaves
		 * every field null rather than failing.
		 */
		public Address fromBillingAddress(BillingAddress billingAddress) {

			if (billingAddress == null) {
				return this;
			}

			state = billingAddress.getState();
			postalCode = billingAddress.getPostalCode();
			addressLine1 = billingAddress.getAddressLine1();
			addressLine2 = billingAddress.getAddressLine2();
			country = billingAddress.getCountry();
			city = billingAddress.getCity();
			return this;
		}

		/**
		 * Builds a new BillingAddress on each call, and state goes to setStateOrProvince. If
		 * fromBillingAddress got null, every address field is null here.
		 */
		public BillingAddress toBillingAddress() {
			BillingAddress.BillingAddressBuilder builder = new BillingAddress.BillingAddressBuilder();
			builder.setCountry(country);
			builder.setCity(city);
			builder.setStateOrProvince(state);
			builder.setPostalCode(postalCode);
			builder.setAddressLine1(addressLine1);
			builder.setAddressLine2(addressLine2);
			return new BillingAddress(builder);
		}

	}

	private void fromCard(Card card) {

		paymentMethodType = card.getPaymentMethodType();

		name = card.getCardHolderName();

		// The masked number is stored, so getCard later passes this masked value to setCardNumber
		// instead of a full number.
		creditCardNumber = card.getCardNumberMasked();

		expirationYear = card.getExpirationYear();

		expirationMonth = card.getExpirationMonth();

		address = new Address().fromBillingAddress(card.getBillingAddress());
		paymentMethod = card.getCardType();
		cvv2 = card.getCvv2();
		brandName = card.getBrandName();

	}

	public String getActive() {
		return active;
	}

	public CreditCardUtils.BrandName getBrandName() {
		return brandName;
	}

	/**
	 * used to instantiate a card from a payment method object
	 */
	public Card getCard() {
		Card.CardBuilder builder = new Card.CardBuilder();
		builder.setCardholderName(name);
		// For instances built by the constructor, address is non-null, because fromCard always
		// assigns it.
		builder.setBillingAddress(address.toBillingAddress());
		builder.setCvv2(cvv2);
		builder.setCardNumber(creditCardNumber);
		builder.setExpirationMonth(expirationMonth);
		builder.setExpirationYear(expirationYear);
		builder.setPaymentMethodType(paymentMethodType);
		builder.setCardType(paymentMethod);
		builder.setBrandName(brandName);
		return builder.build();

	}

	public String getCardStatus() {
		return cardStatus;
	}

	public String getPaymentMethodId() {
		return paymentMethodId;
	}

	/**
	 * used to get a payment reference value for the payment method
	 */
	public PaymentReference getPaymentReference() {
		// The number goes first and the key second, matching PaymentReference(refNumber, refKey).
		return new PaymentReference(retrievalReferenceNumber,
				retrievalReferenceKey);
	}

}
