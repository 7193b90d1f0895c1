/*
 * Holds one charge account's cards and PIN flag, built from a service PaymentAccount and passed
 * between Android components as a Parcelable. transformFromPaymentAccountFunction keeps only the
 * charge methods that pass CardInformation's filter and converts each one using the account id.
 * containsCardsPredicate lets callers then drop accounts that ended up with no cards.
 */
package com.evtetec.wdpro.profile_ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.wdpro.service.model.payment.PaymentAccount;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.List;

public class PaymentAccountInformation implements Parcelable {

    public final String chargeAccountId;
    public final List<CardInformation> cards;
    public final boolean pinSet;
    /**
     * Value returned by describeContents; zero means the parcel carries no file descriptors.
     */
    public static final int DESCRIBE_CONTENT_TYPE = 0;


    /**
     * Stores the given list as is.
     */
    public PaymentAccountInformation(String chargeAccountId, List<CardInformation> cards, boolean pinSet) {
        this.chargeAccountId = chargeAccountId;
        this.cards = cards;
        this.pinSet = pinSet;
    }

    public String getChargeAccountId() {
        return chargeAccountId;
    }

    public List<CardInformation> getCards() {
        return cards;
    }

    public boolean isPinSet() {
        return pinSet;
    }

    public static Function<? super PaymentAccount, PaymentAccountInformation> transformFromPaymentAccountFunction() {
        return new Function<PaymentAccount, PaymentAccountInformation>() {
            @Override
            public PaymentAccountInformation apply(PaymentAccount paymentAccount) {
                final String chargeAccountId = paymentAccount.getChargeAccountId();

                final List<CardInformation> cards;
                // A null charge-method list yields an empty mutable ArrayList. The filtered path
                // yields Guava's immutable list, so adding to cards built that way throws
                // UnsupportedOperationException.
                if (paymentAccount.getChargeMethods() != null) {
                    // For example, three charge methods where one lacks a holder name produce a
                    // two-card list.
                    cards = FluentIterable.from(paymentAccount.getChargeMethods())
                            .filter(CardInformation.filterCardPaymentMethodFunction())
                            .transform(CardInformation.transformFromCardPaymentMethodFunction(chargeAccountId))
                            .toList();
                } else {
                    cards = new ArrayList<>();
                }

                return new PaymentAccountInformation(chargeAccountId, cards, paymentAccount.isPinSet());
            }
        };
    }

    /**
     * True only for a non-null, non-empty card list, so an account whose charge methods all failed
     * the filter is rejected.
     */
    public static Predicate<? super PaymentAccountInformation> containsCardsPredicate() {
        return new Predicate<PaymentAccountInformation>() {
            @Override
            public boolean apply(PaymentAccountInformation paymentAccountInformation) {
                final List<CardInformation> cards = paymentAccountInformation.getCards();
                return cards != null && !cards.isEmpty();
            }
        };
    }

    public static final Creator<PaymentAccountInformation> CREATOR =
            new Creator<PaymentAccountInformation>() {
                @Override
                public PaymentAccountInformation createFromParcel(Parcel p) {
                    return new PaymentAccountInformation(p);
                }

                @Override
                public PaymentAccountInformation[] newArray(int size) {
                    return new PaymentAccountInformation[size];
                }
            };

    @Override
    public int describeContents() {
        return DESCRIBE_CONTENT_TYPE;
    }

    /**
     * The order (id, cards, PIN byte) must match the Parcel constructor. The boolean is written as
     * byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(chargeAccountId);
        parcel.writeTypedList(cards);
        parcel.writeByte((byte) (pinSet ? 1 : 0));
    }

    public PaymentAccountInformation(Parcel parcel) {
        chargeAccountId = parcel.readString();
        // Rebuilds each card through CardInformation.CREATOR into a new ArrayList, so an
        // unparcelled cards list is mutable.
        cards = parcel.createTypedArrayList(CardInformation.CREATOR);
        // Any non-zero byte reads as true.
        pinSet = parcel.readByte() != 0;
    }
}
