/*
 * Converts the API client's AvailableRegions result into an AvailableRegionsDTO, building one
 * RegionDTO for each Region. Private Region extensions each convert one nested part: the polygon
 * rings, the guest entrance point, parent ids, beacons and the region level. Missing optional
 * values are replaced with defaults: 0 or 0.0 for numbers and empty lists for collections. The
 * guest entrance is the only part that stays nullable.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper

import com.evtetec.wdpro.locationservices.location_regions.commons.models.Coordinates
import com.evtetec.wdpro.locationservices.location_regions.commons.models.ExteriorRing
import com.evtetec.wdpro.locationservices.location_regions.commons.models.InteriorRing
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.Mapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GeoPointDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GeoPolygonDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionBeaconDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionLevelDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.model.AvailableRegionsDTO
import com.evtetec.wdpro.locationservices.location_regions.services.enums.RegionLevel
import com.evtetec.wdpro.locationservices.location_regions.services.models.AvailableRegions
import com.evtetec.wdpro.locationservices.location_regions.services.models.Region
import javax.inject.Inject

class AvailableRegionsDTOMapper @Inject constructor(
) : Mapper<AvailableRegions, AvailableRegionsDTO> {

    /**
     * Each ring of polygon coordinates becomes an InteriorRing inside one ExteriorRing. Points
     * that are not exactly two numbers long are dropped, and the rest become Coordinates(first,
     * last). For example, the ring [[1.0, 2.0], [3.0], [4.0, 5.0, 6.0]] keeps only
     * Coordinates(1.0, 2.0). A ring whose points are all dropped still stays in the result as an
     * empty InteriorRing.
     */
    private fun Region.getExteriorRing(): ExteriorRing {
        return ExteriorRing(
            this.geoPolygon.coordinates.map { interiorRing ->
                InteriorRing(
                    interiorRing
                        .filter { points -> points.isCoordinate() }
                        .map { points -> Coordinates(points.first(), points.last()) }
                )
            }
        )
    }

    /**
     * Returns null when the region has no guest entrance. Otherwise the point's coordinate array
     * is copied into a list, together with its type.
     */
    private fun Region.getGeoPointDTO(): GeoPointDTO? {
        return this.guestEntrance?.let { point -> GeoPointDTO(point.coordinates.toList(), point.type) }
    }

    private fun Region.getGeoPolygonDTO(): GeoPolygonDTO {
        val exteriorRing = getExteriorRing()
        return GeoPolygonDTO(exteriorRing, geoPolygon.type)
    }

    /**
     * A null parent id array becomes an empty list, so callers never receive null.
     */
    private fun Region.getParentRegionIds(): List<String> {
        return this.parentRegionIds?.toList() ?: emptyList()
    }

    /**
     * A null beacon array gives an empty list. Otherwise there is one RegionBeaconDTO for each
     * beacon, so the list size matches the beacon count.
     */
    private fun Region.getRegionBeaconDTO(): List<RegionBeaconDTO> {
        val regionBeacons = this.regionBeacons
        if (regionBeacons == null) {
            return emptyList()
        }

        return regionBeacons.map { beacon -> RegionBeaconDTO() }
    }

    /**
     * The else branch covers a null level as well as any RegionLevel constant not listed, and both
     * map to UNKNOWN.
     */
    private fun Region.getRegionLevelDTO(): RegionLevelDTO {
        val regionLevel = this.regionLevel
        return when (regionLevel) {
            RegionLevel.AREA -> RegionLevelDTO.AREA
            RegionLevel.DESTINATION -> RegionLevelDTO.DESTINATION
            RegionLevel.LAND -> RegionLevelDTO.LAND
            RegionLevel.LOCATION -> RegionLevelDTO.LOCATION
            RegionLevel.SECTION -> RegionLevelDTO.SECTION
            else -> RegionLevelDTO.UNKNOWN
        }
    }

    /**
     * Only two-element arrays count as a point; getExteriorRing uses this to filter the ring
     * points.
     */
    private fun Array<Double>.isCoordinate() = this.size == 2

    /**
     * Region order is preserved, and the regions timestamp is passed through unchanged. A null
     * abandon timeout, capacity or distance becomes 0, 0 or 0.0, so the DTO cannot tell a missing
     * value from a real zero.
     */
    override fun map(input: AvailableRegions): AvailableRegionsDTO {
        return AvailableRegionsDTO(
            input.regionsTimestamp,
            input.availableRegions
                .map { region ->
                    RegionDTO(
                        region.abandonTimeoutMinutes ?: 0,
                        region.capacity ?: 0,
                        region.distance ?: 0.0,
                        region.getGeoPolygonDTO(),
                        region.getGeoPointDTO(),
                        region.getParentRegionIds(),
                        region.getRegionBeaconDTO(),
                        region.regionId,
                        region.getRegionLevelDTO(),
                        region.regionName,
                        region.sourceId
                    )
                }
        )
    }
}
