/*
 * Builds a fixed fallback ClientConfig tagged with Source.DLR_PARK_APP. Only the config id and the
 * device block come from the injected DeviceInfo, and all other fields are constants. Nothing is
 * cached: each call creates a fresh object and reads DeviceInfo again, so two calls never return
 * the same instance. Apart from the source tag, the values match the other holders in this
 * package, so editing one default here usually means editing the same value in each of them.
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
internal class DLRParkAppDefaultRemoteConfigHolder(
    private val deviceInfo: DeviceInfo
) :
    DefaultRemoteConfigHolder {
    /**
     * Produces the config in a single expression with no validation step. Whatever numbers are
     * written below, including the -1 polling frequencies of the low-power entry, are handed to
     * the caller exactly as they stand. The foreground location check frequency is 300 s for the
     * first two thresholds and 900 s for the last.
     */
    override fun getDefaultRemoteConfig(): ClientConfig {
        // expiryDateTime is null and enabled is true. The queue uses a 120 s flush interval, a
        // flush size of 10, a max age of 86400 s (24 hours) and a max size of 1000. The three
        // thresholds descend by batteryLevelThreshold: 0.5, then 0.3, then 0.0. In region, normal
        // uses 30 s polling, a 40 m filter and a 200 m radius, reduced-power uses 120 s, 160 m and
        // 1000 m, and low-power uses a frequency of -1. Out of region, the filter is 1000 m
        // throughout and the frequency is 300, 900, then -1.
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
            source = Source.DLR_PARK_APP,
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
