/*
 * Out-of-region policy, with the polling distance filter in meters and the polling frequency in
 * seconds.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model

data class ClientConfigOutOfRegionMonitoringPolicyData(
    val locationPollingDistanceFilterInMeters: Int,
    val locationPollingFrequencyInSeconds: Int
)
