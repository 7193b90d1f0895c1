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
     * Builds a new ClientConfig on every call, reading the device fields from deviceInfo at that
     * moment, so callers never share one instance. This default has no client key (clientKey is
     * null). Postings are switched on. The source is CAST_APP, and that is the field that ties
     * this config to the cast app.
     */
    override fun getDefaultRemoteConfig(): ClientConfig {
        // Thresholds are listed by battery in descending order: 0.5, 0.3, then 0.0. Keep that
        // order when adding or editing profiles. The last entry, "low-power", uses 0.0 and is the
        // only one that sets movementDetectionTimeframe and timeBetweenFixes to -1. Its
        // movementDetectionRegionRadius is also 900, against 300 for the others. The "normal"
        // entry alone uses a 200 in-region geolocationTimeout and a 40 distanceFilter.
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
            source = Source.CAST_APP,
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
