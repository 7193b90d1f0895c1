/*
 * Builds a fixed fallback ClientConfig tagged with Source.LRR. The config id and the device block
 * are read from the injected DeviceInfo, and all other values are literals. There is no state
 * beyond that dependency, and every call constructs a new object, so the device fields reflect
 * DeviceInfo at call time. Except for the source tag, the values equal those of the other holders
 * in this package, so a shared default has to be changed in each one.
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
 * Provides a default remote config for the LRR source.
 */
internal class LRRDefaultRemoteConfigHolder(private val deviceInfo: DeviceInfo) : DefaultRemoteConfigHolder {

    /**
     * Builds and returns the config directly, without caching or range checks. Each literal below,
     * including the -1 frequencies in the low-power entry, passes to the caller unchanged. The
     * foreground check frequency is 300 s, 300 s, then 900 s across the three thresholds.
     */
    override fun getDefaultRemoteConfig(): ClientConfig {
        // There is no expiry (null), and enabled is true. The queue has a 120 s flush interval, a
        // flush size of 10, a max age of 86400 s (24 hours) and a max size of 1000. The thresholds
        // are ordered by batteryLevelThreshold 0.5, 0.3, 0.0. In region, polling goes from 30 s
        // with a 40 m filter and a 200 m radius, to 120 s with 160 m and 1000 m, to -1. Out of
        // region, the filter is always 1000 m and the frequency is 300, 900, then -1.
        return ClientConfig(
            id = deviceInfo.getDeviceId(),
            expiryDateTime = null,
            device = ClientConfigDevice(deviceInfo.manufacturer, deviceInfo.model, deviceInfo.OS, deviceInfo.platform, deviceInfo.version),
            queue = ClientConfigQueue(
                flushIntervalInSeconds = 120,
                flushSize = 10,
                maxAgeInSeconds = 86400,
                maxSize = 1000,
            ),
            source = Source.LRR,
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
                )
            )
        )
    }
}
