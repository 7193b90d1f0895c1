/*
 * Builds a fixed fallback ClientConfig tagged with Source.PLAY_APP. Only the config id and the
 * device fields come from the injected DeviceInfo, while the queue, the enabled flag and the
 * threshold list are constants. The holder keeps no state of its own and returns a newly built
 * object on every call, so DeviceInfo is consulted each time. The constants are the same as in the
 * other holders in this package apart from the source tag, so a changed default usually has to be
 * copied to each of them.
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
 * Provides a default remote config for the play app source.
 */
class PlayAppDefaultRemoteConfigHolder(
    private val deviceInfo: DeviceInfo
) :
    DefaultRemoteConfigHolder {
    /**
     * Returns the config as one expression, with no caching and no validation. The numbers below,
     * including the -1 polling frequencies in the low-power threshold, arrive at the caller as
     * written. The foreground location check frequency is 300 s in the first two thresholds and
     * 900 s in the third.
     */
    override fun getDefaultRemoteConfig(): ClientConfig {
        // expiryDateTime is null and enabled is true. The queue has a 120 s flush interval, a
        // flush size of 10, a max age of 86400 s (24 hours) and a max size of 1000. The thresholds
        // run from batteryLevelThreshold 0.5 to 0.3 to 0.0. In region, normal polls every 30 s
        // with a 40 m filter and a 200 m radius, reduced-power polls every 120 s with 160 m and
        // 1000 m, and low-power uses -1. Out of region, the filter stays 1000 m and the frequency
        // goes 300, 900, then -1.
        return ClientConfig(
            id = deviceInfo.getDeviceId(),
            expiryDateTime = null,
            device = ClientConfigDevice(
                deviceInfo.manufacturer,
                deviceInfo.model,
                deviceInfo.OS,
                deviceInfo.platform,
                deviceInfo.version
            ),
            queue = ClientConfigQueue(
                flushIntervalInSeconds = 120,
                flushSize = 10,
                maxAgeInSeconds = 86400,
                maxSize = 1000,
            ),
            source = Source.PLAY_APP,
            enabled = true,
            configurations = listOf(
                ClientConfigThreshold(
                    batteryLevelThreshold = 0.5,
                    id = "normal",
                    desiredAccuracy = ClientConfigAccuracy.HIGH_ACCURACY,
                    inRegionMonitoringPolicy = ClientConfigInRegionMonitoringPolicy(
                        locationMovementMonitoringRadiusInMeters = 200,
                        locationPollingDistanceFilterInMeters = 40,
                        locationPollingFrequencyInSeconds = 30
                    ),
                    onAppForegroundLocationCheckFrequencyInSeconds = 300,
                    outOfRegionMonitoringPolicy = ClientConfigOutOfRegionMonitoringPolicy(
                        locationPollingDistanceFilterInMeters = 1000,
                        locationPollingFrequencyInSeconds = 300
                    )
                ),
                ClientConfigThreshold(
                    batteryLevelThreshold = 0.3,
                    id = "reduced-power",
                    desiredAccuracy = ClientConfigAccuracy.NORMAL_ACCURACY,
                    inRegionMonitoringPolicy = ClientConfigInRegionMonitoringPolicy(
                        locationMovementMonitoringRadiusInMeters = 1000,
                        locationPollingDistanceFilterInMeters = 160,
                        locationPollingFrequencyInSeconds = 120
                    ),
                    onAppForegroundLocationCheckFrequencyInSeconds = 300,
                    outOfRegionMonitoringPolicy = ClientConfigOutOfRegionMonitoringPolicy(
                        locationPollingDistanceFilterInMeters = 1000,
                        locationPollingFrequencyInSeconds = 900
                    )
                ),
                ClientConfigThreshold(
                    batteryLevelThreshold = 0.0,
                    id = "low-power",
                    desiredAccuracy = ClientConfigAccuracy.LOW_ACCURACY,
                    inRegionMonitoringPolicy = ClientConfigInRegionMonitoringPolicy(
                        locationMovementMonitoringRadiusInMeters = 1000,
                        locationPollingDistanceFilterInMeters = 160,
                        locationPollingFrequencyInSeconds = -1
                    ),
                    onAppForegroundLocationCheckFrequencyInSeconds = 900,
                    outOfRegionMonitoringPolicy = ClientConfigOutOfRegionMonitoringPolicy(
                        locationPollingDistanceFilterInMeters = 1000,
                        locationPollingFrequencyInSeconds = -1
                    )
                ),
            )
        )
    }
}
