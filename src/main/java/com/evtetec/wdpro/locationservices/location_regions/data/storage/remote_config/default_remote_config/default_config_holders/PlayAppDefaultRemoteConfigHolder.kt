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
     * Creates a new ClientConfig per call for source PLAY_APP. It fills deviceId and the device
     * description from deviceInfo and leaves clientKey null. Unlike the other holders in this
     * package, this class is public rather than internal.
     */
    override fun getDefaultRemoteConfig(): ClientConfig {
        // Profiles are ordered by battery from 0.5 to 0.0, and that descending order should be
        // kept. "normal" pairs HIGH_ACCURACY with a 40 distanceFilter and a 30
        // movementDetectionTimeframe. "reduced-power" uses NORMAL_ACCURACY, 160 and 120.
        // "low-power" uses LOW_ACCURACY, 160 and -1. "low-power" is also the only profile with
        // timeBetweenFixes of -1 and a 900 movementDetectionRegionRadius.
        return ClientConfig(
            deviceId = deviceInfo.deviceId,
            clientKey = null,
            device = ClientConfigDevice(
                deviceInfo.manufacturer,
                deviceInfo.model,
                deviceInfo.os,
                deviceInfo.platform,
                deviceInfo.version
            ),
            queue = ClientConfigQueue(
                maxBeaconLimit = 120,
                maxGeofenceLimit = 10,
                queueReapFrequency = 86400,
                maxGPSCirclesLimit = 1000,
            ),
            source = Source.PLAY_APP,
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
                ),
            )
        )
    }
}
