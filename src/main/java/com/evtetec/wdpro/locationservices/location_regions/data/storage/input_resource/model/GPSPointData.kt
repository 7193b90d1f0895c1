/*
 * Holds one immutable location fix: where and when it was taken, how accurate it is, its motion, a
 * uuid, and which source type produced it.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.CoordinatesData
import java.util.Date

data class GPSPointData(
    val uuid: String,
    val accuracyInMeters: Float,
    val altitudeInMeters: Float,
    val coordinates: CoordinatesData,
    val courseInDegreesFromNorth: Float,
    val eventTimestamp: Date,
    val speedInMetersPerSecond: Float,
    val type: GPSPointTypeData,
    val verticalAccuracyInMeters: Int
)
