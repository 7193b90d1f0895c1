/*
 * Reads an access token, stored under JSON key access_token, and a login value from a nested data
 * object. Each getter returns null when data is absent.
 */
package com.evtetec.wdpro.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedeemResponse implements Serializable {

    public static final long serialVersionUID = 1L;

    public InnerData data;

    public String getAccessToken() {
        return data != null ? data.accessToken : null;
    }

    public String getLoginValue() {
        return data != null ? data.loginValue : null;
    }

    private static class InnerData implements Serializable {

        public static final long serialVersionUID = 1L;

        @SerializedName("access_token") public String accessToken;
        public String loginValue;
    }
}
