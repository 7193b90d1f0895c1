/*
 * Builds a fixed fallback ClientConfig tagged with Source.ROVER. The config id and the device
 * block are taken from the injected DeviceInfo, and every other field is a literal. The class
 * holds no state beyond that dependency, and each call builds a new object, so DeviceInfo is read
 * on every call. The values are identical to those of the other holders in this package apart from
 * the source tag, so changing a shared default means editing each of them.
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
 * Provides a default remote config for the rover source.
 */
internal class RoverDefaultRemoteConfigHolder(private val deviceInfo: DeviceInfo) : DefaultRemoteConfigHolder {

    /**
     * Builds the config in a single expression, with no caching and no checks on the values. The
     * -1 polling frequencies in the last threshold and every other literal are passed through
     * unchanged. The foreground check frequency is 300 s, 300 s, then 900 s across the thresholds.
     */
    override fun getDefaultRemoteConfig(): ClientConfig {
        // expiryDateTime is null and enabled is true. The queue has a 120 s flush interval, a
        // flush size of 10, a max age of 86400 s (24 hours) and a max size of 1000. The thresholds
        // are ordered by batteryLevelThreshold 0.5, 0.3, 0.0. In region, the polling frequency is
        // 30 s, 120 s, then -1, the distance filter is 40 m, 160 m, then 160 m, and the radius is
        // 200 m, 1000 m, then 1000 m. Out of region, the filter is 1000 m and the frequency is
        // 300, 900, then -1.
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
            source = Source.ROVER,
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
