/*
 * Holds one position fix: its id, coordinates, time, speed, heading, accuracies and the kind of
 * source it came from.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model

import com.evtetec.wdpro.locationservices.location_regions.commons.models.Coordinates
import java.util.Date

data class GPSPointDTO(
    val uuid: String,
    val accuracyInMeters: Float,
    val altitudeInMeters: Float,
    val coordinates: Coordinates,
    val courseInDegreesFromNorth: Float,
    val eventTimestamp: Date,
    val speedInMetersPerSecond: Float,
    val type: GPSPointTypeDTO,
    val verticalAccuracyInMeters: Int
)
