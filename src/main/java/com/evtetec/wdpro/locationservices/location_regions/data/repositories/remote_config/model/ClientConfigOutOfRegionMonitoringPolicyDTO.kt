/*
 * Immutable pair of integers: a distance filter in meters and a polling interval in seconds.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model

data class ClientConfigOutOfRegionMonitoringPolicyDTO(
    val locationPollingDistanceFilterInMeters: Int,
    val locationPollingFrequencyInSeconds: Int
)
