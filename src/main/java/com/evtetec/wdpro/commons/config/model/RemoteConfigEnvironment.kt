package com.evtetec.wdpro.commons.config.model

/**
 * Supplies the base URL and relative path that RemoteConfigApiClientImpl combines.
 */
interface RemoteConfigEnvironment {

    /**
     * @return the service base URL vendomatic.
     */
    val serviceBaseUrl: String

    /**
     * @return the api for remote configs.
     */
    val remoteConfigurationUrl: String?
}
