/*
 * Holds one geofence's centre, radius, request ID and transition type for storage.
 */
package com.evtetec.wdpro.locationservices.location_core.data.storage

data class GeofenceData(
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
    val requestId: String,
    val transitionType: Int
)
