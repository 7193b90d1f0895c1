/*
 * Fetches the remote configuration with a GET request through the OAuth client, using public
 * authentication, and decodes the JSON response into a RemoteConfig with Gson.
 */
package com.evtetec.wdpro.commons.config.api

import com.evtetec.wdpro.commons.config.model.RemoteConfig
import com.evtetec.wdpro.commons.config.model.RemoteConfigEnvironment
import com.evtetec.wdpro.httpclient.Decoder
import com.evtetec.wdpro.httpclient.OAuthApiClient

import java.io.IOException

import javax.inject.Inject

class RemoteConfigApiClientImpl @Inject constructor(
    private val vendomaticEnvironment: RemoteConfigEnvironment,
    private val oAuthApiClient: OAuthApiClient
) : RemoteConfigApiClient {

    /**
     * The request is built from the environment's base URL plus the configuration path. An
     * IOException thrown by execute propagates to the caller.
     */
    @Throws(IOException::class)
    override fun fetchConfiguration(): RemoteConfig = oAuthApiClient.get<RemoteConfig>(
        vendomaticEnvironment.serviceBaseUrl, RemoteConfig::class.java)
        .withPublicAuthentication()
        .appendEncodedPath(vendomaticEnvironment.remoteConfigurationUrl)
        .withResponseDecoder(Decoder.GsonDecoder()).execute().payload
}
