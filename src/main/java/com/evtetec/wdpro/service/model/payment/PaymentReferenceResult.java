/*
 * Turns a CardPaymentMethod into a flat view of the card plus its payment reference, and turns
 * that view back into a Card. The constructor gets a Card through getCard and copies the holder,
 * types, masked number and billing address into the private PaymentCard. It parses the expiry
 * month and year into ints and takes the reference from getPaymentReference. getPaymentCard builds
 * a BillingAddress and a Card from those stored fields.
 */
package com.evtetec.wdpro.service.model.payment;

import com.evtetec.wdpro.service.model.BillingAddress;
import com.evtetec.wdpro.service.model.Card;

public class PaymentReferenceResult {

	private static class PaymentBillingAddress {
		public String line1;
		public String line2;
		public String city;
		public String stateOrProvince;
		public String country;
		public String postalCode;

		public PaymentBillingAddress() {
		}
	}
	
	/**
	 * cardType stores the Card's payment method type, while cardSubType stores its card type.
	 */
	private static class PaymentCard {
		public String cardholderName;
		public PaymentBillingAddress billingAddress;
		public String cardType;
		public String cardSubType;
		public String maskedCardNumber;
		public int expirationMonth;
		public int expirationYear;

		public PaymentCard() {
		}
	}
	
	public PaymentCard paymentCard;
	public PaymentReference paymentReference;

   public PaymentReferenceResult(CardPaymentMethod paymentMethod) {
        paymentCard = new PaymentCard();
        final Card card = paymentMethod.getCard();
        paymentCard.cardholderName = card.getCardHolderName();
        paymentCard.cardType = card.getPaymentMethodType();
        paymentCard.cardSubType = card.getCardType();
        paymentCard.maskedCardNumber = card.getCardNumberMasked();
        // The month and year strings must be numeric, or parsing throws NumberFormatException.
        // Parsing drops leading zeros, so month "03" becomes 3, and getPaymentCard later gives
        // "3".
        paymentCard.expirationMonth = Integer.parseInt(card.getExpirationMonth());
        paymentCard.expirationYear = Integer.parseInt(card.getExpirationYear());
        paymentCard.billingAddress = new PaymentBillingAddress();
        // The address is dereferenced directly, so the Card from getCard must carry a billing
        // address.
        final BillingAddress billingAddress = card.getBillingAddress();
        paymentCard.billingAddress.line1 = billingAddress.getAddressLine1();
        paymentCard.billingAddress.line2 = billingAddress.getAddressLine2();
        paymentCard.billingAddress.stateOrProvince = billingAddress.getState();
        paymentCard.billingAddress.city = billingAddress.getCity();
        paymentCard.billingAddress.country = billingAddress.getCountry();
        paymentCard.billingAddress.postalCode = billingAddress.getPostalCode();
        // Takes the reference number and key that CardPaymentMethod held when this object was
        // built.
        paymentReference = paymentMethod.getPaymentReference();
    }

    /**
     * Builds a new Card on each call. PaymentCard holds no cvv, so none is set, and the card
     * number is the masked one.
     */
    public Card getPaymentCard() {
        final PaymentBillingAddress billingAddress = paymentCard.billingAddress;
        final BillingAddress.BillingAddressBuilder addrBuilder = new BillingAddress.BillingAddressBuilder();
        addrBuilder.setCountry(billingAddress.country);
        addrBuilder.setCity(billingAddress.city);
        addrBuilder.setStateOrProvince(billingAddress.stateOrProvince);
        addrBuilder.setPostalCode(billingAddress.postalCode);
        addrBuilder.setAddressLine1(billingAddress.line1);
        addrBuilder.setAddressLine2(billingAddress.line2);
        final BillingAddress paymentBillingAdddress = new BillingAddress(addrBuilder);
        // The year comes back in full as stored, so 2027 gives "2027", unlike PaymentMethodInfo's
        // two-digit form.
        final String expirationYear = String.valueOf(paymentCard.expirationYear);
        final String expirationMonth = String.valueOf(paymentCard.expirationMonth);

        final Card.CardBuilder builder = new Card.CardBuilder();
        builder.setCardholderName(paymentCard.cardholderName);
        builder.setBillingAddress(paymentBillingAdddress);
        builder.setCardNumber(paymentCard.maskedCardNumber);
        builder.setExpirationMonth(expirationMonth);
        builder.setExpirationYear(expirationYear);
        builder.setPaymentMethodType(paymentCard.cardType);
        builder.setCardType(paymentCard.cardSubType);
        return new Card(builder);

    }

	public PaymentReference getPaymentReference() {
		return paymentReference;
	}
}
