package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config

/**
 * Gives the built-in config C for a source S.
 */
interface DefaultRemoteConfigGenerator<S, C> {

    fun getDefaultRemoteConfigFor(source: S): C
}
