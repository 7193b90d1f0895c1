/*
 * Defines the contract for holding the active remote client configuration. The config is loaded
 * from cache through initialize, replaced through refreshRemoteConfig or setRemoteConfig, and used
 * through getActiveConfigThreshold to choose a battery-based threshold.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config

import com.evtetec.wdpro.locationservices.location_core.battery.BatteryInfo
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.SourceDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ActiveClientConfigThresholdDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDTO

interface RemoteConfigManager {
    fun getActiveConfigThreshold(batteryInfo: BatteryInfo): ActiveClientConfigThresholdDTO?
    fun getActiveRemoteConfig(): ClientConfigDTO?
    suspend fun initialize(sourceDTO: SourceDTO)
    suspend fun refreshRemoteConfig(sourceDTO: SourceDTO)
    fun setRemoteConfig(clientConfig: ClientConfigDTO)
}
