/*
 * Declares a lookup of ClientConfig for a device described by manufacturer, model, OS, platform,
 * source and version, returning the configuration or null.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.client.remote_config

import com.evtetec.wdpro.locationservices.location_regions.services.enums.Source
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfig

interface RemoteConfigurationResource {
    fun getRemoteConfig(
            manufacturer: String,
            model: String,
            os: String,
            platform: String,
            source: Source,
            version: String
    ): ClientConfig?
}
