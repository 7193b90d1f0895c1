/*
 * Converts the stored form of the available-regions set to the DTO form and back, field by field,
 * so the manager can store what the service returns and hand it out again. mapToData is used on
 * the way into storage and mapFrom on the way out. Each direction maps every region through the
 * same private helpers, one for each nested piece: polygon, guest entrance, beacons and level. The
 * helpers come in mirrored pairs, so a field added in one direction must also be added in the
 * other or it is dropped on a round trip.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource

import com.evtetec.wdpro.locationservices.location_regions.commons.models.Coordinates
import com.evtetec.wdpro.locationservices.location_regions.commons.models.ExteriorRing
import com.evtetec.wdpro.locationservices.location_regions.commons.models.InteriorRing
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GeoPointDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GeoPolygonDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionBeaconDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionLevelDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.model.AvailableRegionsDTO
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.CoordinatesData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.AvailableRegionsData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.ExteriorRingData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.GeoPointData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.GeoPolygonData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.InteriorRingData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.RegionBeaconData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.RegionData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.RegionLevelData

/**
 * Holds no state, so one instance can be shared and its methods called in any order.
 */
class AvailableRegionsDataMapper : DataMapper<AvailableRegionsDTO, AvailableRegionsData> {

    /**
     * The entrance coordinates are copied as they are, and a null entrance stays null.
     */
    private fun getGeoPointDTO(region: RegionData): GeoPointDTO? =
        region.guestEntrance?.let { guestEntranceData ->
            GeoPointDTO(
                guestEntranceData.coordinates,
                guestEntranceData.type
            )
        }

    /**
     * Mirror of getGeoPointDTO for the write direction.
     */
    private fun getGeoPointData(region: RegionDTO): GeoPointData? =
        region.guestEntrance?.let { guestEntranceData ->
            GeoPointData(
                guestEntranceData.coordinates,
                guestEntranceData.type
            )
        }

    /**
     * Builds the polygon as an exterior ring that is given only its interior rings, and copies the
     * polygon type unchanged. Ring and point order are kept because map preserves order: two rings
     * of four and five points come out as two rings of four and five points.
     */
    private fun getGeoPolygonDTO(region: RegionData): GeoPolygonDTO {
        val exteriorRingData = region.geoPolygon.exteriorRing
        val type = region.geoPolygon.type

        val interiorRings =
            exteriorRingData.interiorRings.map { interiorRingData: InteriorRingData ->
                val coordinates =
                    interiorRingData.coordinates.map { coordinatesData: CoordinatesData ->
                        Coordinates(
                            latitude = coordinatesData.latitude,
                            longitude = coordinatesData.longitude
                        )
                    }
                InteriorRing(coordinates = coordinates)
            }

        val exteriorRingDTO = ExteriorRing(interiorRings = interiorRings)
        return GeoPolygonDTO(exteriorRingDTO, type)
    }

    /**
     * Mirror of getGeoPolygonDTO for the write direction. Each interior ring's points become
     * CoordinatesData with latitude and longitude copied, and the polygon type is passed through.
     */
    private fun getGeoPolygonData(region: RegionDTO): GeoPolygonData {
        val exteriorRingDTO = region.geoPolygon.exteriorRing
        val type = region.geoPolygon.type

        val interiorRings =
            exteriorRingDTO.interiorRings.map { interiorRingDTO: InteriorRing ->
                val coordinates =
                    interiorRingDTO.coordinates.map { coordinatesDTO: Coordinates ->
                        CoordinatesData(
                            latitude = coordinatesDTO.latitude,
                            longitude = coordinatesDTO.longitude
                        )
                    }
                InteriorRingData(coordinates = coordinates)
            }

        val exteriorRingData = ExteriorRingData(interiorRings = interiorRings)
        return GeoPolygonData(exteriorRingData, type)
    }


    /**
     * The result has exactly one entry for each stored beacon, and each entry is built with its
     * no-argument constructor, so the list length matches regionBeacons.
     */
    private fun getRegionBeaconDTO(region: RegionData): List<RegionBeaconDTO> =
        region.regionBeacons.map { regionBeaconData: RegionBeaconData ->
            RegionBeaconDTO()
        }

    /**
     * Same shape as getRegionBeaconDTO in the write direction: one RegionBeaconData for each
     * incoming beacon, built with no arguments.
     */
    private fun getRegionBeaconData(region: RegionDTO): List<RegionBeaconData> =
        region.regionBeacons.map { regionBeaconDTO: RegionBeaconDTO ->
            RegionBeaconData()
        }

    /**
     * The five named levels map one to one. Any other value of regionLevel, including UNKNOWN,
     * becomes RegionLevelDTO.UNKNOWN, so every region gets a level.
     */
    private fun getRegionLevelDTO(region: RegionData): RegionLevelDTO = when (region.regionLevel) {
        RegionLevelData.AREA -> RegionLevelDTO.AREA
        RegionLevelData.DESTINATION -> RegionLevelDTO.DESTINATION
        RegionLevelData.LAND -> RegionLevelDTO.LAND
        RegionLevelData.LOCATION -> RegionLevelDTO.LOCATION
        RegionLevelData.SECTION -> RegionLevelDTO.SECTION
        else -> RegionLevelDTO.UNKNOWN
    }

    /**
     * Inverse of getRegionLevelDTO: AREA, DESTINATION, LAND, LOCATION and SECTION keep their name,
     * and everything else becomes RegionLevelData.UNKNOWN.
     */
    private fun getRegionLevelData(region: RegionDTO): RegionLevelData = when (region.regionLevel) {
        RegionLevelDTO.AREA -> RegionLevelData.AREA
        RegionLevelDTO.DESTINATION -> RegionLevelData.DESTINATION
        RegionLevelDTO.LAND -> RegionLevelData.LAND
        RegionLevelDTO.LOCATION -> RegionLevelData.LOCATION
        RegionLevelDTO.SECTION -> RegionLevelData.SECTION
        else -> RegionLevelData.UNKNOWN
    }


    /**
     * Read direction, used when the stored set is handed out. The stored serviceTimeStamp becomes
     * regionsTimestamp, and regions keep their stored order. Scalar fields and parentRegionIds are
     * copied as they are, while the nested pieces go through the get...DTO helpers.
     */
    override fun mapFrom(data: AvailableRegionsData): AvailableRegionsDTO =
        data.let { availableRegionsData: AvailableRegionsData ->
            val regionTimeStamp = availableRegionsData.serviceTimeStamp
            // An empty stored list gives an empty availableRegions list, not null.
            val availableRegions =
                availableRegionsData.availableRegionsData.map { regionData: RegionData ->
                    RegionDTO(
                        abandonTimeoutMinutes = regionData.abandonTimeoutMinutes,
                        capacity = regionData.capacity,
                        distance = regionData.distance,
                        geoPolygon = getGeoPolygonDTO(regionData),
                        guestEntrance = getGeoPointDTO(regionData),
                        parentRegionIds = regionData.parentRegionIds,
                        regionBeacons = getRegionBeaconDTO(regionData),
                        regionId = regionData.regionId,
                        regionLevel = getRegionLevelDTO(regionData),
                        regionName = regionData.regionName,
                        sourceId = regionData.sourceId,
                    )
                }
            AvailableRegionsDTO(
                regionsTimestamp = regionTimeStamp,
                availableRegions = availableRegions
            )
        }


    /**
     * Write direction, used before the set is handed to storage: regionsTimestamp becomes
     * serviceTimeStamp, and each RegionDTO becomes a RegionData through the get...Data helpers, in
     * the same order.
     */
    override fun mapToData(obj: AvailableRegionsDTO): AvailableRegionsData =
        obj.let { availableRegionsDTO: AvailableRegionsDTO ->
            val regionTimeStamp = availableRegionsDTO.regionsTimestamp
            val availableRegions =
                availableRegionsDTO.availableRegions.map { regionDTO: RegionDTO ->
                    RegionData(
                        abandonTimeoutMinutes = regionDTO.abandonTimeoutMinutes,
                        capacity = regionDTO.capacity,
                        distance = regionDTO.distance,
                        geoPolygon = getGeoPolygonData(regionDTO),
                        guestEntrance = getGeoPointData(regionDTO),
                        parentRegionIds = regionDTO.parentRegionIds,
                        regionBeacons = getRegionBeaconData(regionDTO),
                        regionId = regionDTO.regionId,
                        regionLevel = getRegionLevelData(regionDTO),
                        regionName = regionDTO.regionName,
                        sourceId = regionDTO.sourceId,
                    )
                }
            // There is one timestamp for the whole set and none for each region, so later age
            // checks apply to the set as a whole.
            AvailableRegionsData(
                serviceTimeStamp = regionTimeStamp,
                availableRegionsData = availableRegions
            )
        }

}
