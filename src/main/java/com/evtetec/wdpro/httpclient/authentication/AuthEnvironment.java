package com.evtetec.wdpro.httpclient.authentication;

/**
 * The authorization service and the client id this app signs in with, and the profile service the
 * signed-in guest's profile comes from.
 */
public interface AuthEnvironment {

    String getAuthzServiceUrl();

    String getAuthzClientId();

    String getProfileServiceBaseUrl();
}
