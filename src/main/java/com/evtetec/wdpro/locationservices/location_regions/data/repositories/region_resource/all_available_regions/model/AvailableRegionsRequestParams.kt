/*
 * Optional filters for an available-regions request; both default to null, so an empty constructor
 * call sets neither.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.model

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionLevelDTO

data class AvailableRegionsRequestParams(
    val level: RegionLevelDTO? = null,
    val parentRegionId: String? = null
)
