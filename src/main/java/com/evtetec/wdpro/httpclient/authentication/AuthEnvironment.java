package com.evtetec.wdpro.httpclient.authentication;

/**
 * The authorization service and the client id this app signs in with.
 */
public interface AuthEnvironment {

    String getAuthzServiceUrl();

    String getAuthzClientId();
}
