/*
 * Holds a client id and secret fixed at construction and returns them unchanged through the
 * UmClientSecretProvider getters whenever the messaging library asks.
 */
package com.evtetec.wdpro.ref_unify_messaging.manager;

import com.evtetec.messaging.mobile.android.lib.hook.UmClientSecretProvider;

/**
 * The client credentials that configurePushNotifications hands to the messaging library.
 */
public class ClientSecretProvider implements UmClientSecretProvider {

    public final String clientId;
    public final String clientSecret;

    public ClientSecretProvider(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getClientSecret() {
        return clientSecret;
    }
}
