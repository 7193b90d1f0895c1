/*
 * Device and app details sent with a remote config request; source also selects the cached config
 * entry.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.SourceDTO

data class RemoteConfigRequestParams(
    val manufacturer: String,
    val model: String,
    val os: String,
    val platform: String,
    val source: SourceDTO,
    val version: String
)
