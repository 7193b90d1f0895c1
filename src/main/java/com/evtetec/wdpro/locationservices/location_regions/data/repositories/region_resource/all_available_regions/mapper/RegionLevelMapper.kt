/*
 * Maps the repository's nullable RegionLevelDTO onto the API client's RegionLevel enum. This
 * mapping is the reverse of the region level conversion in AvailableRegionsDTOMapper.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.Mapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionLevelDTO
import com.evtetec.wdpro.locationservices.location_regions.services.enums.RegionLevel

class RegionLevelMapper : Mapper<RegionLevelDTO?, RegionLevel?> {
    override fun map(input: RegionLevelDTO?): RegionLevel? {
        // Both null and UNKNOWN, or any other unlisted constant, map to null rather than to a
        // level.
        return when (input) {
            RegionLevelDTO.AREA -> RegionLevel.AREA
            RegionLevelDTO.DESTINATION -> RegionLevel.DESTINATION
            RegionLevelDTO.LAND -> RegionLevel.LAND
            RegionLevelDTO.LOCATION -> RegionLevel.LOCATION
            RegionLevelDTO.SECTION -> RegionLevel.SECTION
            else -> null
        }
    }
}
