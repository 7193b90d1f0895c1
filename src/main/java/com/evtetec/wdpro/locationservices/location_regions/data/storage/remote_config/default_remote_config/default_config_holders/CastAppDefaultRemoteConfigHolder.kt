/*
 * Builds a fixed fallback ClientConfig tagged with Source.CAST_APP. Only the config id and the
 * device block come from the injected DeviceInfo, and every other value is a constant. The class
 * keeps no state of its own beyond that dependency, and it creates a new object on each call, so
 * DeviceInfo is read afresh every time and callers never share an instance. Apart from the source
 * tag, the values match the other holders in this package, so a change to the defaults usually has
 * to be repeated in each of them.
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
 * Holds a default config object to be consumed
 * when a new remote config hasn't been fetched yet.
 *
 * @param deviceInfo Info about the device the lib is running on.
 */
internal class CastAppDefaultRemoteConfigHolder(private val deviceInfo: DeviceInfo) :
    DefaultRemoteConfigHolder {
    /**
     * Returns the whole config as one expression, with no caching and no checks on the numbers.
     * Every constant below reaches the caller unchanged, including the -1 polling frequencies in
     * the last threshold. The foreground check frequency runs 300, 300, then 900 seconds across
     * the three thresholds.
     */
    override fun getDefaultRemoteConfig(): ClientConfig {
        // expiryDateTime stays null and enabled is true. The queue has a 120 s flush interval, a
        // flush size of 10, a max age of 86400 s (24 hours) and a max size of 1000. The thresholds
        // are listed by batteryLevelThreshold from 0.5 to 0.3 to 0.0. In region, normal polls
        // every 30 s with a 40 m filter and a 200 m radius, reduced-power uses 120 s, 160 m and
        // 1000 m, and low-power sets the frequency to -1. Out of region, the filter stays at 1000
        // m and the frequency goes 300, 900, then -1.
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
            source = Source.CAST_APP,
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
