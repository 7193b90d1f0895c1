package com.evtetec.wdpro.commons.config.api

import com.evtetec.wdpro.commons.config.model.RemoteConfig
import com.evtetec.wdpro.midichlorian.annotations.Cacheable

import java.io.IOException

/**
 * Source of the remote configuration; callers must handle IOException when fetching fails.
 */
interface RemoteConfigApiClient {

    /**
     * Fetches the [RemoteConfig] configuration.
     *
     * @return The remote configuration.
     */
    @Cacheable
    @Throws(IOException::class)
    fun fetchConfiguration(): RemoteConfig
}
