package com.evtetec.wdpro.httpclient.authentication;

/**
 * Options of the authentication of this app.
 */
public interface AuthConfig {

    /** Value of the generateJwt parameter sent with sign-in and registration; empty sends none. */
    String getJwtValue();

    /** True when the sign-in is shared with the other apps of the account (single sign-on). */
    boolean isSSOEnabled();
}
