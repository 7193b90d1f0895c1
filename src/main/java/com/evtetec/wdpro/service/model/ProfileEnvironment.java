/*
 * Supplies environment-specific service base URLs, a client id, domain, site, language code and
 * other settings, each as a String from a parameterless getter.
 */
package com.evtetec.wdpro.service.model;

public interface ProfileEnvironment {
    String getApimExpandServiceUrl();

    String getApimServiceBaseUrl();

    String getAssemblyServiceUrl();

    String getAuthzClientId();

    String getDomain();

    String getServiceBaseUrl();

    String getLanguageCode();

    String getOneViewEnv();

    String getSite();

    String getPrivacyChoicesBaseUrl();

    String getProfileServiceBaseUrl();

    String getRegisterURL();

    String getGrxUrl();

    String getHighTrustAssemblyServiceUrl();

}
