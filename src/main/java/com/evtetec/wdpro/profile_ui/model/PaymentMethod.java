/*
 * Describes a payment method by type, method value and optional id, built through Builder and
 * passed between Android components as a Parcelable. CardInformation.extractCard fills the type
 * from the card's payment method type and the method value from the card type.
 */
package com.evtetec.wdpro.profile_ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentMethod implements Parcelable {

    public final String paymentMethodType;
    public final String paymentMethod;
    /**
     * Not final, unlike the other two fields, and left null when the builder's setter is not
     * called.
     */
    public String paymentMethodId;

    public String getId() {
        return paymentMethodId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    private PaymentMethod(Builder builder) {
        paymentMethodId = builder.paymentMethodId;
        paymentMethod = builder.paymentMethod;
        paymentMethodType = builder.paymentMethodType;
    }

    public static final Creator<PaymentMethod> CREATOR =
            new Creator<PaymentMethod>() {
                @Override
                public PaymentMethod createFromParcel(Parcel p) {
                    return new PaymentMethod(p);
                }

                @Override
                public PaymentMethod[] newArray(int size) {
                    return new PaymentMethod[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, then type, then method, which differs from the field declaration order. The
     * Parcel constructor must read in this same order or the values end up in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(paymentMethodId);
        parcel.writeString(paymentMethodType);
        parcel.writeString(paymentMethod);
    }

    /**
     * Reads the three strings back in the order writeToParcel wrote them.
     */
    public PaymentMethod(Parcel parcel) {
        paymentMethodId = parcel.readString();
        paymentMethodType = parcel.readString();
        paymentMethod = parcel.readString();
    }

    /**
     * Type and method are required at construction. The id is optional and set through the
     * chainable setter.
     */
    public static class Builder {

        public final String paymentMethodType;
        public final String paymentMethod;
        public String paymentMethodId;

        public Builder(String paymentMethodType, String paymentMethod) {
            this.paymentMethodType = paymentMethodType;
            this.paymentMethod = paymentMethod;
        }

        public Builder setPaymentMethodId(String paymentMethodId) {
            this.paymentMethodId = paymentMethodId;
            return this;
        }

        public PaymentMethod build() {
            return new PaymentMethod(this);
        }
    }


}
