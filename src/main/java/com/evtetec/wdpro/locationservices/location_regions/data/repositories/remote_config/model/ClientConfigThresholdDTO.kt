/*
 * Groups a battery level threshold and an id with nested accuracy, in-region and out-of-region
 * monitoring settings, plus a foreground check interval in seconds.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model

data class ClientConfigThresholdDTO (
    val batteryLevelThreshold: Double,
    val id: String,
    val desiredAccuracy: ClientConfigAccuracyDTO,
    val inRegionMonitoringPolicy: ClientConfigInRegionMonitoringPolicyDTO,
    val onAppForegroundLocationCheckFrequencyInSeconds: Int,
    val outOfRegionMonitoringPolicy: ClientConfigOutOfRegionMonitoringPolicyDTO
)
