package com.evtetec.wdpro.httpclient.authentication;

/**
 * Told when the user signs in or out.
 */
public interface AuthenticatorListener {
}
