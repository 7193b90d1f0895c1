/*
 * A marketing subscription entry with a code, a subscribed flag and a status. The constructor sets
 * only code and subscribed, so status stays null unless filled in some other way, such as
 * deserialization. SubscriptionStatus maps to the lowercase strings accepted, declined and
 * pending.
 */
package com.evtetec.wdpro.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subscription implements Serializable {

    public static final long serialVersionUID = 1L;

    public String code;
    public boolean subscribed;
    public SubscriptionStatus status;

    public Subscription(String code, boolean subscribed) {
        this.code = code;
        this.subscribed = subscribed;
    }

    public String getCode() {
        return code;
    }

    public SubscriptionStatus getStatus() {
        return status;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public enum SubscriptionStatus implements Serializable {
        @SerializedName("accepted") ACCEPTED, @SerializedName("declined") DECLINED, @SerializedName("pending") PENDING;
    }
}
