/*
 * Holds payment card data (number, holder, security code, expiry, type fields and billing address)
 * as a serializable value, with Gson name mappings for two of the type fields. Cards are made
 * through the deprecated positional constructor, the public fields, or a CardBuilder whose build
 * method copies every field into a new Card. equals first checks cvv2 and the raw expiration year,
 * then calls isSameCard. isSameCard compares the remaining identity fields after normalizing the
 * year through CreditCardUtils and resolving the card type to an enum constant. The masking
 * helpers and toString derive the shown number from its last four characters.
 */
package com.evtetec.wdpro.service.model;

import com.evtetec.wdpro.service.util.CreditCardUtils;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class Card implements Serializable {
    
    public static final long serialVersionUID = 1L;

    /**
     * Count of trailing characters kept by getCardNumberLastFourDigits and by the masked form.
     */
    public static final int FOUR_DIGITS = 4;

    public String cardholderName;
    public BillingAddress billingAddress;
    public String cvv2;
    public String cardNumber;
    public String expirationMonth;
    public String expirationYear;
    /**
     * The JSON field cardType is read into paymentMethodType, not into the Java field cardType;
     * renaming either side changes which value Gson fills.
     */
    @SerializedName("cardType")
    public String paymentMethodType;
    public String paymentMethodId;
    /**
     * The JSON field cardSubType fills the Java field cardType, which isSameCard resolves to a
     * CreditCardType.
     */
    @SerializedName("cardSubType")
    public String cardType;
    public CreditCardUtils.BrandName brandName;

    /**
     * Leaves paymentMethodId and brandName null; the builder is the route that sets them.
     */
    @Deprecated
    public Card(String cardholderName,
                BillingAddress ba,
                String cvv2,
                String cardNumber,
                String expirationMonth,
                String expirationYear,
                String paymentMethodType, String cardType) {
        this.cardholderName = cardholderName;
        this.billingAddress = ba;
        this.cvv2 = cvv2;
        this.cardNumber = cardNumber;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.paymentMethodType = paymentMethodType;
        this.cardType = cardType;
    }
    
    public Card() {
    }
    
    /**
     * Copies all ten builder fields, including paymentMethodId and brandName, which the positional
     * constructor does not take.
     */
    public Card(CardBuilder b) {
        this.cardholderName = b.cardholderName;
        this.billingAddress = b.billingAddress;
        this.cvv2 = b.cvv2;
        this.cardNumber = b.cardNumber;
        this.expirationMonth = b.expirationMonth;
        this.expirationYear = b.expirationYear;
        this.paymentMethodType = b.paymentMethodType;
        this.paymentMethodId = b.paymentMethodId;
        this.cardType = b.cardType;
        this.brandName = b.brandName;
    }
    
    public static class CardBuilder {
        public BillingAddress billingAddress;
        public CreditCardUtils.BrandName brandName;
        public String cardNumber;
        public String cardType;
        public String cardholderName;
        public String cvv2;
        public String expirationMonth;
        public String expirationYear;
        public String paymentMethodId;
        public String paymentMethodType;
        
        public CardBuilder() {
        }
        
        /**
         * Each call returns a new Card holding the builder's current values, so one builder can
         * produce several cards.
         */
        public Card build() {
            return new Card(this);
        }
        
        public void setBillingAddress(BillingAddress billingAddress) {
            this.billingAddress = billingAddress;
        }
        public void setBrandName(CreditCardUtils.BrandName brandName) {
            this.brandName = brandName;
        }
        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }
        public void setCardType(String cardType) {
            this.cardType = cardType;
        }
        public void setCardholderName(String cardholderName) {
            this.cardholderName = cardholderName;
        }
        public void setCvv2(String cvv2) {
            this.cvv2 = cvv2;
        }
        public void setExpirationMonth(String expirationMonth) {
            this.expirationMonth = expirationMonth;
        }
        public void setExpirationYear(String expirationYear) {
            this.expirationYear = expirationYear;
        }
        public void setPaymentMethodId(String paymentMethodId) {
            this.paymentMethodId = paymentMethodId;
        }
        public void setPaymentMethodType(String paymentMethodType) {
            this.paymentMethodType = paymentMethodType;
        }
    }

    public static CardBuilder builder() {
        return new CardBuilder();
    }

    /**
     * Compares {@link Card#getCvv2()} and {@link Card#getExpirationYear()}, then the rest of the card
     * through {@link #isSameCard(Card)}.
     * 
     * @param obj Needed to compare equality
     * @return {@code true} if {@link Card#getCvv2()} and {@link Card#getExpirationYear()} are equal and
     * {@link #isSameCard(Card)} holds, otherwise {@code false}
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (null == obj || Card.class != obj.getClass()) {
            return false;
        }

        Card otherCard = (Card) obj;

        // expirationYear is compared as a raw string here, and then again in normalized form
        // inside isSameCard, so both checks must pass; cvv2 is checked only here.
        return Objects.equal(cvv2, otherCard.cvv2) &&
                (Objects.equal(expirationYear, otherCard.expirationYear) && isSameCard(otherCard));
    }

    public BillingAddress getBillingAddress() {
        return billingAddress;
    }

    public CreditCardUtils.BrandName getBrandName() {
        return brandName;
    }

    public String getCardHolderName() {
        return cardholderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Returns null for a null or empty number and for numbers of one to three characters. A number
     * of exactly four characters is returned whole. A longer number keeps only its tail: a
     * 16-character number yields its characters 13 to 16.
     */
    public String getCardNumberLastFourDigits() {
        String trimmedCardNumber = null;

        if (!Strings.isNullOrEmpty(cardNumber)) {
            if (cardNumber.length() == FOUR_DIGITS) {
                trimmedCardNumber = cardNumber;
            } else if (cardNumber.length() > FOUR_DIGITS) {
                trimmedCardNumber = cardNumber.substring(cardNumber.length() - FOUR_DIGITS, cardNumber.length());
            }
        }

        return trimmedCardNumber;
    }

    public String getCardNumberMasked() {
        String lastDigits = getCardNumberLastFourDigits();
        // Prefixes twelve x characters whatever the real length, so a 15-character number also
        // shows as sixteen characters. Returns null when there are no last four digits.
        return Strings.isNullOrEmpty(lastDigits) ? null : "xxxxxxxxxxxx" + lastDigits;
    }

    public String getCardType() {
        return cardType;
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

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    @Override
    public int hashCode() {
        // Covers eight fields and leaves out paymentMethodId and brandName, which equals also
        // never compares.
        return Arrays.hashCode(new Object[]{billingAddress,
                cardNumber,
                cardType,
                cardholderName,
                cvv2,
                expirationMonth,
                expirationYear,
                paymentMethodType});
    }

    /**
     * Delegates the masking test on cardNumber to CreditCardUtils.
     */
    public boolean isCardMasked() {
        return CreditCardUtils.isCardMasked(cardNumber);
    }

    /**
     * Compares neither cvv2, paymentMethodId nor brandName. A null argument throws
     * NullPointerException at the first read of other.expirationYear.
     */
    public boolean isSameCard(Card other) {
        String controlledCardExpirationYear = CreditCardUtils.ensureTwoDigitYear(this.expirationYear);
        String otherCardExpirationYear = CreditCardUtils.ensureTwoDigitYear(other.expirationYear);

        // A type string is looked up first as a full name and, only when that finds nothing, as a
        // short name. This way a full and a short spelling of one type resolve to the same
        // constant.
        CreditCardUtils.CreditCardType creditCardTypeFullName = CreditCardUtils.CreditCardType.getFromName(this.cardType);
        CreditCardUtils.CreditCardType creditCardType = (creditCardTypeFullName != null) ?
                creditCardTypeFullName :
                CreditCardUtils.CreditCardType.getFromShortName(this.cardType);

        CreditCardUtils.CreditCardType otherCreditCardTypeFullName = CreditCardUtils.CreditCardType.getFromName(other.cardType);
        CreditCardUtils.CreditCardType otherCreditCardType = (otherCreditCardTypeFullName != null) ?
                otherCreditCardTypeFullName :
                CreditCardUtils.CreditCardType.getFromShortName(other.cardType);

        // Billing addresses are compared with BillingAddress.equals, so all six address fields
        // must match; card types are compared as resolved constants rather than raw strings.
        return Objects.equal(this.billingAddress, other.billingAddress)
                && Objects.equal(this.cardNumber, other.cardNumber)
                && Objects.equal(this.cardholderName, other.cardholderName)
                && Objects.equal(this.expirationMonth, other.expirationMonth)
                && Objects.equal(this.paymentMethodType, other.paymentMethodType)
                && Objects.equal(controlledCardExpirationYear, otherCardExpirationYear)
                && Objects.equal(creditCardType, otherCreditCardType);
    }

    public void setBrandName(CreditCardUtils.BrandName brandName) {
        this.brandName = brandName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public String toString() {
        // cvv2 is replaced by fixed text and cardNumber by its last four characters, so the full
        // values do not appear in the string.
        return MoreObjects.toStringHelper(this)
                .add("cardHolderName", cardholderName)
                .add("expirationYear", expirationYear)
                .add("billingAddress", billingAddress)
                .add("cvv2", "not shown")
                .add("cardNumber", getCardNumberLastFourDigits())
                .add("expirationMonth", expirationMonth)
                .add("expirationYear", expirationYear)
                .add("paymentMethodType", paymentMethodType)
                .add("paymentMethodId", paymentMethodId)
                .add("cardTpye", cardType)
                .toString();
    }

}
