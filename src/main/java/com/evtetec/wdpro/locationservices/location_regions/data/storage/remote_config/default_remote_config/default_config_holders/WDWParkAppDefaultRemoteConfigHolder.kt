/*
 * Builds the built-in client configuration for the park app source, made of three threshold tiers,
 * one queue setting and a device block. The device block is copied from the injected DeviceInfo.
 * Nothing is cached: each call to getDefaultRemoteConfig assembles a new ClientConfig, so the
 * device fields and the id reflect DeviceInfo at the moment of the call.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_holders

import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceInfo
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.DefaultRemoteConfigHolder
import com.evtetec.wdpro.locationservices.location_regions.services.enums.Source
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfig
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfigAccuracy
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfigDevice
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfigInRegionMonitoringPolicy
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfigOutOfRegionMonitoringPolicy
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfigQueue
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfigThreshold

/**
 * Supplies the DefaultRemoteConfigHolder default for Source.WDW_PARK_APP. Its only dependency is
 * the DeviceInfo that provides the device identity.
 */
class WDWParkAppDefaultRemoteConfigHolder(
    private val deviceInfo: DeviceInfo
) :
    DefaultRemoteConfigHolder {

    /**
     * Marks the result as enabled and takes its id from deviceInfo.getDeviceId(). The trailing
     * positional null is allowed after named arguments because every earlier argument sits in its
     * own position, so it fills the seventh parameter.
     */
    override fun getDefaultRemoteConfig(): ClientConfig {
        // The tiers are listed by their first value, 0.5, then 0.3, then 0.0. Along that order the
        // accuracy steps down from HIGH to NORMAL to LOW, and the profile names go from "normal"
        // to "low-power". All threshold arguments are positional, so each number's meaning follows
        // the parameter order of ClientConfigThreshold.
        return ClientConfig(
            configurations = listOf(
                ClientConfigThreshold(
                    0.5,
                    "normal",
                    ClientConfigAccuracy.HIGH_ACCURACY,
                    ClientConfigInRegionMonitoringPolicy(200, 40, 30),
                    300,
                    ClientConfigOutOfRegionMonitoringPolicy(1000, 300)
                ),
                ClientConfigThreshold(
                    0.3,
                    "reduced-power",
                    ClientConfigAccuracy.NORMAL_ACCURACY,
                    ClientConfigInRegionMonitoringPolicy(1000, 160, 120),
                    300,
                    ClientConfigOutOfRegionMonitoringPolicy(1000, 900)
                ),
                ClientConfigThreshold(
                    0.0,
                    "low-power",
                    ClientConfigAccuracy.LOW_ACCURACY,
                    ClientConfigInRegionMonitoringPolicy(1000, 160, -1),
                    900,
                    ClientConfigOutOfRegionMonitoringPolicy(1000, -1)
                )
            ),
            device = ClientConfigDevice(
                manufacturer = deviceInfo.manufacturer,
                model = deviceInfo.model,
                os = deviceInfo.OS,
                platform = deviceInfo.platform,
                version = deviceInfo.version
            ),
            enabled = true,
            id = deviceInfo.getDeviceId(),
            queue = ClientConfigQueue(120, 10, 86400, 1000),
            source = Source.WDW_PARK_APP,
            null
        )
    }
}
