/*
 * Converts upload params held as repository DTOs into the service-layer request for a single
 * guest's GPS upload. map wraps one GPSPayload, and the payload builder takes guest data from
 * guestLocationsDTO and takes source from the params themselves. Each nested value goes through a
 * private converter: points go through coordinate, timestamp and type conversion, and enums go
 * through one-to-one when expressions. No field holds state, so one instance can map any number of
 * inputs.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.mapper

import com.evtetec.wdpro.locationservices.location_regions.commons.models.Coordinates
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.Mapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GPSPointDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GPSPointTypeDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GuestIDTypeDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.SourceDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.UserTypeDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.model.UploadSingleGuestGPSLocationsRequestParams
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.input_resource.UploadSingleGuestGPSLocationsRequest
import com.evtetec.wdpro.locationservices.location_regions.services.enums.GPSPointType
import com.evtetec.wdpro.locationservices.location_regions.services.enums.GuestIDType
import com.evtetec.wdpro.locationservices.location_regions.services.enums.Source
import com.evtetec.wdpro.locationservices.location_regions.services.enums.UserType
import com.evtetec.wdpro.locationservices.location_regions.services.models.GPSCoordinate
import com.evtetec.wdpro.locationservices.location_regions.services.models.GPSPayload
import com.evtetec.wdpro.locationservices.location_regions.services.models.GPSPoint
import com.evtetec.wdpro.locationservices.location_regions.services.models.common.Platform
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class DTOToUploadSingleGuestGPSRequestMapper @Inject constructor() : Mapper<UploadSingleGuestGPSLocationsRequestParams, UploadSingleGuestGPSLocationsRequest> {

    companion object {
        /**
         * Z is quoted, so it is printed as a literal letter. It matches the time only because the
         * formatter's zone is forced to UTC below; for example, epoch millisecond 0 becomes
         * 1970-01-01T00:00:00Z.
         */
        private const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        private const val TIME_ZONE = "UTC"
    }

    override fun map(input: UploadSingleGuestGPSLocationsRequestParams): UploadSingleGuestGPSLocationsRequest {
        return UploadSingleGuestGPSLocationsRequest(getGPSPayload(input))
    }

    /**
     * A new SimpleDateFormat is created on each call, so no formatter instance is shared between
     * calls; Locale.US keeps digits and separators the same on every device locale.
     */
    private fun getEventTimestamp(date: Date): String {
        val sdf = SimpleDateFormat(DATE_TIME_FORMAT, Locale.US)
        // Without this, the device's default zone would be used and the printed hours would not
        // match the literal Z suffix.
        sdf.timeZone = TimeZone.getTimeZone(TIME_ZONE)
        return sdf.format(date)
    }

    private fun getGPSCoordinate(coordinates: Coordinates): GPSCoordinate {
        return GPSCoordinate(
            latitude = coordinates.latitude,
            longitude = coordinates.longitude
        )
    }

    /**
     * Platform is always ANDROID, user is copied as is, and userType may be null, which
     * getUserType passes through.
     */
    private fun getGPSPayload(input: UploadSingleGuestGPSLocationsRequestParams): GPSPayload {
        return GPSPayload(
            gps = getGPSPoints(input.guestLocationsDTO.gpsPoints),
            guestId = input.guestLocationsDTO.guestId,
            guestIdType = getGuestIdType(input.guestLocationsDTO.guestIDType),
            source = getSource(input.source),
            platform = Platform.ANDROID,
            user = input.guestLocationsDTO.user,
            userType = getUserType(input.guestLocationsDTO.userType)
        )
    }

    /**
     * Because this is a when expression over an enum, adding a DTO constant without a matching
     * branch stops compilation instead of being skipped.
     */
    private fun getGPSPointType(type: GPSPointTypeDTO): GPSPointType = when (type) {
        GPSPointTypeDTO.BEACON -> GPSPointType.BEACON
        GPSPointTypeDTO.GPS -> GPSPointType.GPS
        GPSPointTypeDTO.SARG_READER -> GPSPointType.SARG_READER
        GPSPointTypeDTO.WIFI -> GPSPointType.WIFI
    }

    private fun getGPSPoints(gpsPoints: List<GPSPointDTO>): List<GPSPoint> {
        // Capacity is preset to the input size, the loop keeps input order, and an empty list
        // yields an empty list. Each point's coordinates, timestamp and type are converted, and
        // its other measurements are copied unchanged.
        val list = ArrayList<GPSPoint>(gpsPoints.size)
        gpsPoints.forEach { gpsPoint ->
            list.add(
                GPSPoint(
                    accuracyInMeters = gpsPoint.accuracyInMeters,
                    altitudeInMeters = gpsPoint.altitudeInMeters,
                    coordinates = getGPSCoordinate(gpsPoint.coordinates),
                    courseInDegreesFromNorth = gpsPoint.courseInDegreesFromNorth,
                    eventTimestamp = getEventTimestamp(gpsPoint.eventTimestamp),
                    speedInMetersPerSecond = gpsPoint.speedInMetersPerSecond,
                    type = getGPSPointType(gpsPoint.type),
                    verticalAccuracyInMeters = gpsPoint.verticalAccuracyInMeters
                )
            )
        }
        return list
    }

    /**
     * The DTO enum has a single constant, so every input maps to SWID.
     */
    private fun getGuestIdType(guestIDType: GuestIDTypeDTO): GuestIDType = when (guestIDType) {
        GuestIDTypeDTO.SWID -> GuestIDType.SWID
    }

    private fun getSource(source: SourceDTO): Source = when (source) {
        SourceDTO.CAST_APP -> Source.CAST_APP
        SourceDTO.LRR -> Source.LRR
        SourceDTO.ROVER -> Source.ROVER
        SourceDTO.WDW_PARK_APP -> Source.WDW_PARK_APP
        SourceDTO.DLR_PARK_APP -> Source.DLR_PARK_APP
        SourceDTO.PLAY_APP -> Source.PLAY_APP
    }

    /**
     * A null user type stays null; otherwise each DTO constant maps to the service constant of the
     * same name.
     */
    private fun getUserType(userType: UserTypeDTO?): UserType? = when (userType) {
        null -> null
        UserTypeDTO.HUB_ID -> UserType.HUB_ID
        UserTypeDTO.PERNR -> UserType.PERNR
    }
}
