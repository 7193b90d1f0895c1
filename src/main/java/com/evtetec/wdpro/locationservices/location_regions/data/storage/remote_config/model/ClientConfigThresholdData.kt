package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model

/**
 * Represents the Threshold details used for handling battery threshold percentage
 *
 * @property batteryLevelThreshold The battery level threshold to switch configurations.
 * @property id Identifier for threshold.
 * @property desiredAccuracy The desired accuracy.
 * @property inRegionMonitoringPolicy The monitoring policy applied when in a region.
 * @property onAppForegroundLocationCheckFrequencyInSeconds Specifies how frequently the app should
 *                                                          check its location when coming to
 *                                                          the foreground.
 * @property outOfRegionMonitoringPolicy The monitoring policy applied when outside of a region.
 */
data class ClientConfigThresholdData(
    val batteryLevelThreshold: Double,
    val id: String,
    val desiredAccuracy: ClientConfigAccuracyData,
    val inRegionMonitoringPolicy: ClientConfigInRegionMonitoringPolicyData,
    val onAppForegroundLocationCheckFrequencyInSeconds: Int,
    val outOfRegionMonitoringPolicy: ClientConfigOutOfRegionMonitoringPolicyData
)
