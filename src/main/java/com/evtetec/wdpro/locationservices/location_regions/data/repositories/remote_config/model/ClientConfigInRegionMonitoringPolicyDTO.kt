/*
 * Immutable value holder for three integer settings; their units (meters, seconds) are given only
 * by the property names.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model

data class ClientConfigInRegionMonitoringPolicyDTO (
    val locationMovementMonitoringRadiusInMeters: Int,
    val locationPollingDistanceFilterInMeters: Int,
    val locationPollingFrequencyInSeconds: Int
)
