/*
 * Turns one Android Location fix into a GPSPointDTO tagged as a GPS point, with a fresh random
 * UUID and copied accuracy, altitude, position, bearing, speed and fix time. Vertical accuracy is
 * read only on API 26 and later.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.mapper

import android.annotation.SuppressLint
import android.location.Location
import android.os.Build
import com.evtetec.wdpro.locationservices.location_regions.commons.models.Coordinates
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.Mapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GPSPointDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GPSPointTypeDTO
import java.util.Date
import java.util.UUID
import javax.inject.Inject

class LocationGPSPointDTOMapper @Inject constructor() : Mapper<Location, GPSPointDTO> {

    @SuppressLint("UseRequiresApi")
    override fun map(input: Location): GPSPointDTO {
        // Vertical accuracy is only available from API 26; -1 marks it as unknown
        val verticalAccuracyInMeters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // toInt truncates the float accuracy, so 3.8 m becomes 3, and the -1f fallback becomes
            // -1.
            input.verticalAccuracyMeters
        } else {
            -1f
        }.toInt()
        // Each call draws a new UUID, so mapping the same Location twice gives two distinct ids;
        // altitude is narrowed from Double to Float, and the fix time in epoch milliseconds
        // becomes a Date.
        return GPSPointDTO(
            uuid = UUID.randomUUID().toString(),
            accuracyInMeters = input.accuracy,
            altitudeInMeters = input.altitude.toFloat(),
            coordinates = Coordinates(
                latitude = input.latitude,
                longitude = input.longitude
            ),
            courseInDegreesFromNorth = input.bearing,
            eventTimestamp = Date(input.time),
            speedInMetersPerSecond = input.speed,
            type = GPSPointTypeDTO.GPS,
            verticalAccuracyInMeters = verticalAccuracyInMeters
        )
    }
}
