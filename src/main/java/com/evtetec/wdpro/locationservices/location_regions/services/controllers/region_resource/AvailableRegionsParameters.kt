/*
 * Optional region-lookup filters; a null field adds no query entry.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.controllers.region_resource

import com.evtetec.wdpro.locationservices.location_regions.services.enums.RegionLevel

internal data class AvailableRegionsParameters(
    val regionLevel: RegionLevel?,
    val parentRegionId: String?
)
