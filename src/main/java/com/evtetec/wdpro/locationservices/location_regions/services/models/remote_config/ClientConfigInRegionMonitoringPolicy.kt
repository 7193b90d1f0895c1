/*
 * Three integer location settings for use inside a region, and the only one of the two policies
 * with a movement radius.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config

data class ClientConfigInRegionMonitoringPolicy(
    val locationMovementMonitoringRadiusInMeters: Int,
    val locationPollingDistanceFilterInMeters: Int,
    val locationPollingFrequencyInSeconds: Int
)
