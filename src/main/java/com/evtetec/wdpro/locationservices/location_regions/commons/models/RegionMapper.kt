/*
 * Converts sets of RegionDTO into Region models by copying the region id and source id.
 */
package com.evtetec.wdpro.locationservices.location_regions.commons.models

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.Mapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionDTO
import javax.inject.Inject

class RegionMapper @Inject constructor(): Mapper<Set<RegionDTO>, Set<Region>>  {

    override fun map(input: Set<RegionDTO>): Set<Region> {
        // Going through a list and back to a set collapses equal results: two DTOs with the same
        // region and source ids yield one Region.
        return input.map { Region(it.regionId, it.sourceId) }.toSet()
    }
}
