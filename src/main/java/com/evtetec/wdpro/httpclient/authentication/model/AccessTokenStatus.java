package com.evtetec.wdpro.httpclient.authentication.model;

import com.google.gson.annotations.SerializedName;

/**
 * What the authorization service tells about an access token: seconds of (high trust) validity left.
 */
public class AccessTokenStatus {

    @SerializedName("expires_in")
    private long expiresIn;

    @SerializedName("high_trust_expires_in")
    private long highTrustExpiresIn;

    public long getExpiresIn() {
        return expiresIn;
    }

    public long getHighTrustExpiresIn() {
        return highTrustExpiresIn;
    }
}
