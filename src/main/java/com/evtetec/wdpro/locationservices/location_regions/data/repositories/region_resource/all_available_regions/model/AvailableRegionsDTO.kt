/*
 * Pairs a list of region DTOs with a regionsTimestamp Date; both fields are non-null.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.model

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionDTO
import java.util.Date

data class AvailableRegionsDTO(
    val regionsTimestamp: Date,
    val availableRegions: List<RegionDTO>
)
