package com.evtetec.wdpro.locationservices.location_regions.services.client.region_resource

import com.evtetec.wdpro.locationservices.location_regions.services.enums.RegionLevel
import com.evtetec.wdpro.locationservices.location_regions.services.models.AvailableRegions

/**
 * Level and parent id are both nullable and are forwarded as given rather than rejected when
 * absent.
 */
interface RegionResource {

    /**
     * Given a region level and an optional parent region id returns the available regions
     * together with the server date and time of the response.
     *
     * @param level RegionLevel
     * @param parentRegionId String
     */
    fun getAvailableRegions(level: RegionLevel?, parentRegionId: String?): AvailableRegions
}
