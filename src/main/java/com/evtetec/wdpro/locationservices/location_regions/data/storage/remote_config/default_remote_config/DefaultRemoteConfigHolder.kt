/*
 * Supplies one built-in ClientConfig, which DefaultRemoteConfigGeneratorData then maps to
 * ClientConfigData.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config

import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfig

interface DefaultRemoteConfigHolder {

    fun getDefaultRemoteConfig(): ClientConfig
}
