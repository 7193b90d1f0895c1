/*
 * Holds one payment card both as a recycler-list row and as a Parcelable passed between Android
 * components. Instances come only from Builder or from a parcel. extractCard and
 * createCardInformation copy fields from a service Card, and
 * transformFromCardPaymentMethodFunction also copies the active flag, status, brand and payment
 * reference from a CardPaymentMethod. PaymentAccountInformation applies
 * filterCardPaymentMethodFunction before that transform, so only cards with every required field
 * and a recognised type get converted. Identity fields are final once built, while the display and
 * status fields stay public and mutable.
 */
package com.evtetec.wdpro.profile_ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;
import com.evtetec.wdpro.service.model.BillingAddress;
import com.evtetec.wdpro.service.model.Card;
import com.evtetec.wdpro.service.model.payment.CardPaymentMethod;
import com.evtetec.wdpro.service.model.payment.PaymentReference;
import com.evtetec.wdpro.service.util.CreditCardUtils;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;

public class CardInformation implements RecyclerViewType, Parcelable {

    /**
     * Set once from the builder's values and carried unchanged through the parcel. paymentMethod
     * may come from the builder's setter rather than its constructor.
     */
    public final String chargeAccountId;
    public final String cardNumber;
    public final String cardHolderName;
    public final String expirationMonth;
    public final String expirationYear;
    public final PaymentMethod paymentMethod;
    public final String cvv2;
    public final BillingAddress address;

    /**
     * These stay mutable after construction and stay null when the matching builder setter was
     * never called. The exception is brandName, which the constructor forces to GENERIC.
     */
    public String visibleDigits;
    public String active;
    public String cardStatus;
    public CreditCardUtils.BrandName brandName;
    public PaymentReference retrievalReference;

    /**
     * Builds straight from a Card without visible digits, active flag, status or brand, so those
     * first three stay null and brandName becomes GENERIC. The null payment method passed to the
     * builder is replaced by the setter just after.
     */
    public static CardInformation createCardInformation(Card card, String chargeAccountId, PaymentMethod paymentMethod,
                                                        PaymentReference retrievalReference) {
        return new Builder(chargeAccountId, card.getCardNumber(), card.getCardHolderName(), card.getExpirationMonth(),
                card.getExpirationYear(), null, card.getCvv2(), card.getBillingAddress())
                .setPaymentMethod(paymentMethod)
                .setRetrievalReference(retrievalReference)
                .build();
    }

    /**
     * Returns the unbuilt Builder so callers can add status fields before build. The PaymentMethod
     * takes the card's payment method type as its type and the card type as its method value,
     * tagged with paymentMethodId.
     */
    public static Builder extractCard(String chargeAccountId, String paymentMethodId, Card card) {
        final PaymentMethod paymentMethod = new PaymentMethod.Builder(
                card.getPaymentMethodType(), card.getCardType())
                .setPaymentMethodId(paymentMethodId).build();

        final Builder builder = new Builder(chargeAccountId, card.getCardNumber(), card.getCardHolderName(),
                card.getExpirationMonth(), card.getExpirationYear(), paymentMethod, card.getCvv2(), card.getBillingAddress());
        // visibleDigits comes from the card's last-four-digits field and is kept apart from the
        // full cardNumber.
        builder.setVisibleDigits(card.getCardNumberLastFourDigits());

        return builder;

    }

    /**
     * Private, so instances are made only through Builder.build or the Parcel constructor.
     */
    private CardInformation(Builder builder) {
        chargeAccountId = builder.chargeAccountId;
        cardNumber = builder.cardNumber;
        cardHolderName = builder.cardHolderName;
        expirationMonth = builder.expirationMonth;
        expirationYear = builder.expirationYear;
        paymentMethod = builder.paymentMethod;
        cvv2 = builder.cvv2;
        address = builder.address;
        visibleDigits = builder.visibleDigits;
        active = builder.active;
        cardStatus = builder.cardStatus;
        // A null brand falls back to GENERIC, so built instances always have a brand.
        // writeToParcel relies on this because it dereferences brandName.
        brandName = builder.brandName == null ? CreditCardUtils.BrandName.GENERIC : builder.brandName;
        retrievalReference = builder.retrievalReference;
    }

    public String getActive() {
        return active;
    }

    public BillingAddress getAddress() {
        return address;
    }

    public CreditCardUtils.BrandName getBrandName() {
        return brandName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getChargeAccountId() {
        return chargeAccountId;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public PaymentReference getRetrievalReference() {
        return retrievalReference;
    }

    public String getVisibleDigits() {
        return visibleDigits;
    }

    /**
     * Boolean.valueOf yields true only for the text "true" in any letter case. null, "yes" or "1"
     * all give false.
     */
    public boolean isActive() {
        return Boolean.valueOf(active);
    }

    /**
     * Guava predicate that accepts a CardPaymentMethod only when every required card field is
     * present and its card type is recognised. The field check runs first, so the type lookup is
     * skipped for incomplete cards.
     */
    public static Predicate<CardPaymentMethod> filterCardPaymentMethodFunction() {
        return new Predicate<CardPaymentMethod>() {
            @Override
            public boolean apply(CardPaymentMethod cardPaymentMethod) {
                return validCreditCardFields(cardPaymentMethod)
                        && validCreditCardType(cardPaymentMethod.getCard().getCardType());
            }
        };
    }

    /**
     * All five values must be non-null and non-empty: expiration month, expiration year, number,
     * holder name and type. Any one missing rejects the card. getCard() must not return null here,
     * since it is dereferenced without a check.
     */
    public static boolean validCreditCardFields(CardPaymentMethod cardPaymentMethod) {
        return !Strings.isNullOrEmpty(cardPaymentMethod.getCard().getExpirationMonth())
                && !Strings.isNullOrEmpty(cardPaymentMethod.getCard().getExpirationYear())
                && !Strings.isNullOrEmpty(cardPaymentMethod.getCard().getCardNumber())
                && !Strings.isNullOrEmpty(cardPaymentMethod.getCard().getCardHolderName())
                && !Strings.isNullOrEmpty(cardPaymentMethod.getCard().getCardType());
    }

    /**
     * The type counts as valid when either the short-name or the full-name lookup in
     * CreditCardType returns non-null.
     */
    public static boolean validCreditCardType(String creditCardType) {
        return CreditCardUtils.CreditCardType.getFromShortName(creditCardType) != null
                || CreditCardUtils.CreditCardType.getFromName(creditCardType) != null;
    }

    /**
     * Guava function that turns each CardPaymentMethod into a built CardInformation tied to the
     * given chargeAccountId. It starts from extractCard's builder, then layers on the extra status
     * values.
     */
    public static Function<CardPaymentMethod, CardInformation> transformFromCardPaymentMethodFunction(final String chargeAccountId) {
        return new Function<CardPaymentMethod, CardInformation>() {
            @Override
            public CardInformation apply(CardPaymentMethod cardPaymentMethod) {
                final Builder builder = extractCard(chargeAccountId, cardPaymentMethod.getPaymentMethodId(),
                        cardPaymentMethod.getCard());
                // None of these setters touch values extractCard already set, so their order does
                // not matter.
                builder.setActive(cardPaymentMethod.getActive())
                        .setCardStatus(cardPaymentMethod.getCardStatus())
                        .setBrandName(cardPaymentMethod.getBrandName())
                        .setRetrievalReference(cardPaymentMethod.getPaymentReference());
                return builder.build();
            }
        };
    }

    /**
     * Tells the list adapter to treat this item as a credit-card row.
     */
    @Override
    public int getViewType() {
        return RecyclerViewConstants.CREDIT_CARD;
    }

    /**
     * Parcelable factory that rebuilds instances through the Parcel constructor.
     */
    public static final Creator<CardInformation> CREATOR =
            new Creator<CardInformation>() {
                @Override
                public CardInformation createFromParcel(Parcel p) {
                    return new CardInformation(p);
                }

                @Override
                public CardInformation[] newArray(int size) {
                    return new CardInformation[size];
                }
            };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back one by one.
     * Adding, removing or reordering a write here without the same change there shifts every later
     * value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chargeAccountId);
        dest.writeString(cardNumber);
        dest.writeString(cardHolderName);
        dest.writeString(visibleDigits);
        dest.writeString(active);
        dest.writeString(cardStatus);
        dest.writeString(brandName.getValue());
        dest.writeString(expirationMonth);
        dest.writeString(expirationYear);
        // PaymentMethod is nested as a Parcelable, while address and retrievalReference go through
        // Java serialization.
        dest.writeParcelable(paymentMethod, flags);
        dest.writeString(cvv2);
        dest.writeSerializable(address);
        dest.writeSerializable(retrievalReference);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them.
     */
    public CardInformation(Parcel parcel){
        chargeAccountId = parcel.readString();
        cardNumber = parcel.readString();
        cardHolderName = parcel.readString();
        visibleDigits = parcel.readString();
        active = parcel.readString();
        cardStatus = parcel.readString();
        brandName = CreditCardUtils.BrandName.valueOf(parcel.readString());
        expirationMonth = parcel.readString();
        expirationYear = parcel.readString();
        // PaymentMethod's class loader is passed so the nested Parcelable's CREATOR can be found.
        paymentMethod = parcel.readParcelable(PaymentMethod.class.getClassLoader());
        cvv2 = parcel.readString();
        address = (BillingAddress) parcel.readSerializable();
        retrievalReference = (PaymentReference) parcel.readSerializable();
    }

    /**
     * Takes the eight required values in its constructor and the optional ones through chainable
     * setters that each return this.
     */
    public static class Builder {
        public final String chargeAccountId;
        public final String cardNumber;
        public final String cardHolderName;
        public final String expirationMonth;
        public final String expirationYear;
        /**
         * Not final, unlike its neighbours, so setPaymentMethod can replace the constructor value.
         * createCardInformation passes null here and sets the real value afterwards.
         */
        public PaymentMethod paymentMethod;
        public final String cvv2;
        public final BillingAddress address;

        public String visibleDigits;
        public String active;
        public String cardStatus;
        public CreditCardUtils.BrandName brandName;
        public PaymentReference retrievalReference;

        public Builder(String chargeAccountId, String cardNumber, String cardHolderName, String expirationMonth,
                       String expirationYear, PaymentMethod paymentMethod, String cvv2, BillingAddress address) {
            this.chargeAccountId = chargeAccountId;
            this.cardNumber = cardNumber;
            this.cardHolderName = cardHolderName;
            this.expirationMonth = expirationMonth;
            this.expirationYear = expirationYear;
            this.paymentMethod = paymentMethod;
            this.cvv2 = cvv2;
            this.address = address;
        }

        public Builder setVisibleDigits(String visibleDigits) {
            this.visibleDigits = visibleDigits;
            return this;
        }

        public Builder setActive(String active) {
            this.active = active;
            return this;
        }

        public Builder setCardStatus(String cardStatus) {
            this.cardStatus = cardStatus;
            return this;
        }

        public Builder setBrandName(CreditCardUtils.BrandName brandName) {
            this.brandName = brandName;
            return this;
        }

        public Builder setPaymentMethod(PaymentMethod paymentMethod) {
            this.paymentMethod = paymentMethod;
            return this;
        }

        public Builder setRetrievalReference(PaymentReference retrievalReference) {
            this.retrievalReference = retrievalReference;
            return this;
        }

        /**
         * Each call makes a new CardInformation from the builder's current values, so one builder
         * can produce several instances.
         */
        public CardInformation build() {
            return new CardInformation(this);
        }
    }
}
