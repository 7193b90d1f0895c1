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
     * Builds a fresh ClientConfig for source ROVER each time it is called. deviceId and the device
     * fields are read from deviceInfo on that call. clientKey is null and postings is true.
     */
    override fun getDefaultRemoteConfig(): ClientConfig {
        // The three thresholds are listed by battery value in descending order: 0.5, 0.3 and 0.0.
        // Keep them ordered this way when changing them. The final "low-power" entry, at 0.0, is
        // the only one with -1 for both movementDetectionTimeframe and timeBetweenFixes, and with
        // a 900 movementDetectionRegionRadius. The out-of-region geolocationTimeout stays at 1000
        // in every profile.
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
            source = Source.ROVER,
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
