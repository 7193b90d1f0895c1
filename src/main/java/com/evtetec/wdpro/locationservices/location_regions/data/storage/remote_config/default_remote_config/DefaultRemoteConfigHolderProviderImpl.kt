/*
 * Maps each Source value to the matching default-config holder class and hands each one the
 * injected DeviceInfo. DefaultRemoteConfigGeneratorData calls getHolder and then asks the returned
 * holder for its ClientConfig.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config

import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceInfo
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_holders.CastAppDefaultRemoteConfigHolder
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_holders.DLRParkAppDefaultRemoteConfigHolder
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_holders.LRRDefaultRemoteConfigHolder
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_holders.PlayAppDefaultRemoteConfigHolder
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_holders.RoverDefaultRemoteConfigHolder
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_holders.WDWParkAppDefaultRemoteConfigHolder
import com.evtetec.wdpro.locationservices.location_regions.services.enums.Source

import javax.inject.Inject

internal class DefaultRemoteConfigHolderProviderImpl @Inject constructor(
    private val deviceInfo: DeviceInfo
) : DefaultRemoteConfigHolderProvider {

    override fun getHolder(source: Source): DefaultRemoteConfigHolder {
        // The when has no else branch, so it must cover every Source value, and adding a value to
        // Source requires a new branch here. A new holder is constructed on every call and none is
        // cached. Repeated lookups for the same source therefore return separate instances that
        // share one DeviceInfo.
        return when (source) {
            Source.WDW_PARK_APP -> WDWParkAppDefaultRemoteConfigHolder(deviceInfo)
            Source.CAST_APP -> CastAppDefaultRemoteConfigHolder(deviceInfo)
            Source.DLR_PARK_APP -> DLRParkAppDefaultRemoteConfigHolder(deviceInfo)
            Source.LRR -> LRRDefaultRemoteConfigHolder(deviceInfo)
            Source.PLAY_APP -> PlayAppDefaultRemoteConfigHolder(deviceInfo)
            Source.ROVER -> RoverDefaultRemoteConfigHolder(deviceInfo)
        }
    }
}
