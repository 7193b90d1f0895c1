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
     * Returns a newly built ClientConfig on each call, tagged with source LRR. deviceId and the
     * five device fields come from deviceInfo. clientKey is left null and postings is true.
     */
    override fun getDefaultRemoteConfig(): ClientConfig {
        // The threshold list runs from battery 0.5 down to 0.0, and new profiles should keep that
        // descending order. Each step lowers accuracy, from HIGH to NORMAL to LOW. The in-region
        // distanceFilter rises from 40 to 160. The out-of-region timeBetweenFixes goes from 300 to
        // 900 and then to -1. The final "low-power" profile is the one with battery 0.0, the two
        // -1 values and a 900 movementDetectionRegionRadius.
        return ClientConfig(
            deviceId = deviceInfo.deviceId,
            clientKey = null,
            device = ClientConfigDevice(deviceInfo.manufacturer, deviceInfo.model, deviceInfo.os, deviceInfo.platform, deviceInfo.version),
            queue = ClientConfigQueue(
                maxBeaconLimit = 120,
                maxGeofenceLimit = 10,
                queueReapFrequency = 86400,
                maxGPSCirclesLimit = 1000,
            ),
            source = Source.LRR,
            postings = true,
            thresholds = listOf(
                ClientConfigThreshold(
                    battery = 0.5,
                    profile = "normal",
                    accuracy = ClientConfigAccuracy.HIGH_ACCURACY,
                    inRegionMonitoringPolicy = ClientConfigInRegionMonitoringPolicy(
                        geolocationTimeout = 200,
                        distanceFilter = 40,
                        movementDetectionTimeframe = 30
                    ),
                    movementDetectionRegionRadius = 300,
                    outOfRegionMonitoringPolicy = ClientConfigOutOfRegionMonitoringPolicy(
                        geolocationTimeout = 1000,
                        timeBetweenFixes = 300
                    )
                ),
                ClientConfigThreshold(
                    battery = 0.3,
                    profile = "reduced-power",
                    accuracy = ClientConfigAccuracy.NORMAL_ACCURACY,
                    inRegionMonitoringPolicy = ClientConfigInRegionMonitoringPolicy(
                        geolocationTimeout = 1000,
                        distanceFilter = 160,
                        movementDetectionTimeframe = 120
                    ),
                    movementDetectionRegionRadius = 300,
                    outOfRegionMonitoringPolicy = ClientConfigOutOfRegionMonitoringPolicy(
                        geolocationTimeout = 1000,
                        timeBetweenFixes = 900
                    )
                ),
                ClientConfigThreshold(
                    battery = 0.0,
                    profile = "low-power",
                    accuracy = ClientConfigAccuracy.LOW_ACCURACY,
                    inRegionMonitoringPolicy = ClientConfigInRegionMonitoringPolicy(
                        geolocationTimeout = 1000,
                        distanceFilter = 160,
                        movementDetectionTimeframe = -1
                    ),
                    movementDetectionRegionRadius = 900,
                    outOfRegionMonitoringPolicy = ClientConfigOutOfRegionMonitoringPolicy(
                        geolocationTimeout = 1000,
                        timeBetweenFixes = -1
                    )
                )
            )
        )
    }
}
