/*
 * Dagger factory that builds OkHttpClientAdapter instances from a provider of OkHttpClient.
 */
package com.evtetec.wdpro.httpclient;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OkHttpClientAdapter_Factory implements Factory<OkHttpClientAdapter> {

    private final Provider<OkHttpClient> clientProvider;

    public OkHttpClientAdapter_Factory(Provider<OkHttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static OkHttpClientAdapter_Factory create(Provider<OkHttpClient> clientProvider){
        return new OkHttpClientAdapter_Factory(clientProvider);
    }

    /**
     * Builds an adapter directly from a given client, without a provider.
     */
    public static OkHttpClientAdapter newInstance(OkHttpClient client){
        return new OkHttpClientAdapter(client);
    }

    @Override
    public OkHttpClientAdapter get() {
        return newInstance(clientProvider.get());
    }
}
