/*
 * Builds the card payment method body sent in charge account requests from a Card, and converts it
 * back. The constructor resolves the payment method name from the card type and builds the private
 * CardTo. CardTo keeps the expiry year as two digits, a brand value, a fixed status and an
 * address. It repeats the expiry and retrieval pair inside CardAuthorizationInfo. getCard reverses
 * the year offset, and the retrieval getters read from cardTO.
 */
package com.evtetec.wdpro.service.model.payment;

import com.evtetec.wdpro.service.model.BillingAddress;
import com.evtetec.wdpro.service.model.Card;
import com.evtetec.wdpro.service.util.CreditCardUtils;

/**
 * Only supports the body of one type of payment method - Card
 * 
 */

public class PaymentMethodInfo {

	private class CardTo {

		class CardAuthorizationInfo {

			public String expirationYear;
			public String expirationMonth;
			public String retrievalReferenceNumber;
			public String retrievalReferenceNumberKey;

			/**
			 * The argument order is number, key, year, month. CardTo passes its already shortened
			 * year, so both copies hold the same two-digit value.
			 */
			public CardAuthorizationInfo(String refNumber, String refkey, String expirationYear, String expirationMonth) {
				this.retrievalReferenceNumber = refNumber;
				this.expirationYear = expirationYear;
				this.expirationMonth = expirationMonth;
				this.retrievalReferenceNumberKey = refkey;
			}	
		}

		class Address {

			public String state;
			public String postalCode;
			public String addressLineOne;
			public String addressLineTwo;
			public String country;
			public String city;

			/**
			 * billingAddress must be non-null, because it is read with no null check.
			 */
			public Address(BillingAddress billingAddress) {

				state = billingAddress.getState();
				addressLineOne = billingAddress.getAddressLine1();
				addressLineTwo = billingAddress.getAddressLine2();
				city = billingAddress.getCity();
				country = billingAddress.getCountry();
				postalCode = billingAddress.getPostalCode();
			}
		}

		public String expirationYear;

		public String expirationMonth;

		public String name;

		public String creditCardNumber;

		public String cvvNumber;

		public String brandName;

		public String cardStatus;

		public String retrievalRefNumber;

		public String retrievalRefNumberKey;

		public CardAuthorizationInfo cardAuthorizationInfo;

		public Address address;

		public CardTo(Card card, String refKey, String refNumber,
				String creditCardNumber) {
			
			retrievalRefNumber = refNumber;
			retrievalRefNumberKey = refKey;
			expirationMonth = card.getExpirationMonth();
			// the year is sent with two digits
			expirationYear = String.valueOf(Integer.parseInt(card.getExpirationYear()) - 2000);
			name = card.getCardHolderName();
			this.creditCardNumber = creditCardNumber;
			cvvNumber = card.getCvv2();
			// Falls back to the GENERIC brand value when the card has no brand.
			brandName = card.getBrandName() != null ? card.getBrandName()
					.getValue() : CreditCardUtils.BrandName.GENERIC.getValue();
			// Every body built here starts with the status Valid.
			cardStatus = "Valid";
			address = new Address(card.getBillingAddress());

			cardAuthorizationInfo = new CardAuthorizationInfo(
					retrievalRefNumber, retrievalRefNumberKey, expirationYear, expirationMonth);

		}

	}

	public String paymentMethodTypeName;
	public String paymentMethodName;
	public String active = "true";

	public CardTo cardTO;

	public PaymentMethodInfo(Card card, String refKey, String refNumber,
			String creditCardNumber) {

		paymentMethodTypeName = card.getPaymentMethodType();

		String cardType = card.getCardType();

		// two-letter card types are short names and get replaced by the full name
		if (cardType != null && cardType.length() == 2) {
			// If the short name matches no type, paymentMethodName stays null.
			CreditCardUtils.CreditCardType creditCardType = CreditCardUtils.CreditCardType.getFromShortName(cardType);

			if (creditCardType != null) {
				paymentMethodName = creditCardType.getName();
			}
		} else if (cardType != null && cardType.equals(CreditCardUtils.CreditCardType.JCB.getShortName())) {
			paymentMethodName = cardType;
		} else if (cardType != null) {
			paymentMethodName = cardType;
		}

		cardTO = new CardTo(card, refKey, refNumber, creditCardNumber);

	}

	/**
	 * used to instantiate a card from a payment method object
	 */
	public Card getCard() {

		String paymentMethod = this.paymentMethodName;
		String paymentMethodType = this.paymentMethodTypeName;
		String expirationMonth = cardTO.expirationMonth;
		// Reverses the constructor's offset, so a stored 27 gives 2027. A missing or non-numeric
		// year throws NumberFormatException.
		String expirationYear = String.valueOf(Integer.parseInt(cardTO.expirationYear) + 2000);
		String cvv = cardTO.cvvNumber;
		// The number is the one passed to the constructor, not one read from the card, so the
		// rebuilt Card carries that value.
		String creditCardNumber = cardTO.creditCardNumber;
		String nameOnCard = cardTO.name;
		BillingAddress.BillingAddressBuilder addrBuilder = new BillingAddress.BillingAddressBuilder();
		addrBuilder.setCountry(cardTO.address.country);
		addrBuilder.setCity(cardTO.address.city);
		addrBuilder.setStateOrProvince(cardTO.address.state);
		addrBuilder.setPostalCode(cardTO.address.postalCode);
		addrBuilder.setAddressLine1(cardTO.address.addressLineOne);
		addrBuilder.setAddressLine2(cardTO.address.addressLineTwo);
		BillingAddress billingAddress = new BillingAddress(addrBuilder);
		Card.CardBuilder builder = new Card.CardBuilder();
		builder.setCardholderName(nameOnCard);
		builder.setBillingAddress(billingAddress);
		builder.setCvv2(cvv);
		builder.setCardNumber(creditCardNumber);
		builder.setExpirationMonth(expirationMonth);
		builder.setExpirationYear(expirationYear);
		builder.setPaymentMethodType(paymentMethodType);
		builder.setCardType(paymentMethod);
		// No brand name is set, so the rebuilt Card gets none from this object.
		return new Card(builder);

	}

	public String getPaymentMethodName() {
		return paymentMethodName;
	}

	public String getPaymentMethodTypeName() {
		return paymentMethodTypeName;
	}

	/**
	 * Both retrieval getters read cardTO's own copy, not the one in CardAuthorizationInfo. The two
	 * copies start equal.
	 */
	public String getRetrievalReferenceNumber() {
		return cardTO.retrievalRefNumber;
	}
	
	public String getRetrievalReferenceNumberKey() {
		return cardTO.retrievalRefNumberKey;
	}

}
