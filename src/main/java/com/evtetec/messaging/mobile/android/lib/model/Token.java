package com.evtetec.messaging.mobile.android.lib.model;

import com.google.gson.annotations.SerializedName;

/**
 * AuthZ client-credentials token, as the token endpoint returns it.
 */
public class Token {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("token_type")
    public String tokenType;

    /**
     * Seconds until expiry.
     */
    @SerializedName("expires_in")
    public String expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getExpiresIn() {
        return expiresIn;
    }
}
