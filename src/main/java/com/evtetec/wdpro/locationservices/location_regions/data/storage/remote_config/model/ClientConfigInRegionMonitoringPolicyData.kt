/*
 * In-region policy, with the movement radius and distance filter in meters and the polling
 * frequency in seconds.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model

data class ClientConfigInRegionMonitoringPolicyData(
    val locationMovementMonitoringRadiusInMeters: Int,
    val locationPollingDistanceFilterInMeters: Int,
    val locationPollingFrequencyInSeconds: Int
)
