/*
 * Converts guest location records between the repository DTO form and the storage entity form in
 * both directions, copying every field of each GPS point one to one. The private helpers translate
 * the nested coordinate objects and the point and guest id type enums, and mapFrom and mapToData
 * assemble them into the outer record.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource

import com.evtetec.wdpro.locationservices.location_regions.commons.models.Coordinates
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GPSPointDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GPSPointTypeDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GuestIDTypeDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GuestLocationsDTO
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.CoordinatesData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GPSPointData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GPSPointTypeData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GuestIDTypeData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GuestLocationsData

class GPSPointsDataMapper : DataMapper<GuestLocationsDTO, GuestLocationsData> {

    /**
     * Builds the commons Coordinates model from a stored point's coordinates, copying latitude and
     * longitude unchanged.
     */
    private fun getCoordinatesDTO(gpsPointData: GPSPointData): Coordinates {
        return gpsPointData.coordinates.let {
            Coordinates(
                latitude = it.latitude,
                longitude = it.longitude
            )
        }
    }

    /**
     * Reverse of getCoordinatesDTO: copies latitude and longitude from the DTO point into the
     * storage coordinates type.
     */
    private fun getCoordinatesData(gpsPointDTO: GPSPointDTO): CoordinatesData {
        return gpsPointDTO.coordinates.let {
            CoordinatesData(
                latitude = it.latitude,
                longitude = it.longitude
            )
        }
    }


    /**
     * The when is returned as a value with no else branch, so it must cover every GPSPointTypeData
     * constant; a new constant fails compilation until it gets a case here.
     */
    private fun getGPSPointTypeDTO(gpsPointData: GPSPointData): GPSPointTypeDTO {
        return when (gpsPointData.type) {
            GPSPointTypeData.GPS -> GPSPointTypeDTO.GPS
            GPSPointTypeData.WIFI -> GPSPointTypeDTO.WIFI
            GPSPointTypeData.BEACON -> GPSPointTypeDTO.BEACON
            GPSPointTypeData.SARG_READER -> GPSPointTypeDTO.SARG_READER
        }
    }

    /**
     * Mirror of getGPSPointTypeDTO with constants matched by identical name; the same
     * exhaustiveness rule applies to GPSPointTypeDTO.
     */
    private fun getGPSPointTypeData(gpsPointDTO: GPSPointDTO): GPSPointTypeData {
        return when (gpsPointDTO.type) {
            GPSPointTypeDTO.GPS -> GPSPointTypeData.GPS
            GPSPointTypeDTO.WIFI -> GPSPointTypeData.WIFI
            GPSPointTypeDTO.BEACON -> GPSPointTypeData.BEACON
            GPSPointTypeDTO.SARG_READER -> GPSPointTypeData.SARG_READER
        }
    }

    /**
     * SWID is the only case, so the mapping is one to one; a new GuestIDTypeData constant must be
     * handled here before the code compiles.
     */
    private fun getGuestIDTypeDTO(guestIDTypeData: GuestIDTypeData): GuestIDTypeDTO {
        return when (guestIDTypeData) {
            GuestIDTypeData.SWID -> GuestIDTypeDTO.SWID
        }
    }

    /**
     * Inverse of getGuestIDTypeDTO, kept exhaustive over GuestIDTypeDTO in the same way.
     */
    private fun getGuestIDTypeData(guestIDTypeDTO: GuestIDTypeDTO): GuestIDTypeData {
        return when (guestIDTypeDTO) {
            GuestIDTypeDTO.SWID -> GuestIDTypeData.SWID
        }
    }

    /**
     * Map the data entity to the DTO
     * @param [data] Data entity to map from
     * @return DTO
     */
    override fun mapFrom(data: GuestLocationsData): GuestLocationsDTO {
        // The guest id passes through unchanged; the points list keeps its order and length, so an
        // empty list maps to an empty list.
        return GuestLocationsDTO(
            data.guestId,
            getGuestIDTypeDTO(data.guestIDType),
            data.gpsPoints.map {
                // Each field is copied by name; only coordinates and type go through the helpers
                // above.
                GPSPointDTO(
                    uuid = it.uuid,
                    accuracyInMeters = it.accuracyInMeters,
                    altitudeInMeters = it.altitudeInMeters,
                    coordinates = getCoordinatesDTO(it),
                    courseInDegreesFromNorth = it.courseInDegreesFromNorth,
                    eventTimestamp = it.eventTimestamp,
                    speedInMetersPerSecond = it.speedInMetersPerSecond,
                    type = getGPSPointTypeDTO(it),
                    verticalAccuracyInMeters = it.verticalAccuracyInMeters
                )
            }
        )
    }

    /**
     * Map DTO to the data entity
     * @param [obj] DTO to map from
     * @return Data entity
     */
    override fun mapToData(obj: GuestLocationsDTO): GuestLocationsData {
        // Builds the entity that GPSPointsCacheManagerImpl hands to DataAccess create and update,
        // keeping guest id and point order just as mapFrom does in reverse.
        return GuestLocationsData(
            obj.guestId,
            getGuestIDTypeData(obj.guestIDType),
            obj.gpsPoints.map {
                GPSPointData(
                    uuid = it.uuid,
                    accuracyInMeters = it.accuracyInMeters,
                    altitudeInMeters = it.altitudeInMeters,
                    coordinates = getCoordinatesData(it),
                    courseInDegreesFromNorth = it.courseInDegreesFromNorth,
                    eventTimestamp = it.eventTimestamp,
                    speedInMetersPerSecond = it.speedInMetersPerSecond,
                    type = getGPSPointTypeData(it),
                    verticalAccuracyInMeters = it.verticalAccuracyInMeters
                )
            }
        )
    }
}
