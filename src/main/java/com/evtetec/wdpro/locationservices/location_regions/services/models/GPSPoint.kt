/*
 * Describes one location reading, with each unit named in its field. The timestamp is kept as a
 * string, and vertical accuracy is a whole number of meters.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.models

import com.evtetec.wdpro.locationservices.location_regions.services.enums.GPSPointType

data class GPSPoint(
        val accuracyInMeters: Float,
        val altitudeInMeters: Float,
        val coordinates: GPSCoordinate,
        val courseInDegreesFromNorth: Float,
        val eventTimestamp: String,
        val speedInMetersPerSecond: Float,
        val type: GPSPointType,
        val verticalAccuracyInMeters: Int
)
