package com.evtetec.wdpro.locationservices.location_regions.log

import com.evtetec.wdpro.locationservices.location_regions.commons.models.Region
import com.evtetec.wdpro.locationservices.location_regions.commons.models.RegionMapper

/**
 * Filters location events to ensure they correspond to a desired set of region ids and maps [RegionDTO].
 * If any of the designated regions are affected, then the enter/exit callbacks are called accordingly.
 *
 * @param regionIds - ids of regions whose events will be tracked
 */
internal abstract class DisneyLocationRegionsEventHandler(private val regionIds: Set<String>) : DisneyLocationEventHandler {

    private val regionMapper = RegionMapper()

    override fun logEvent(event: DisneyLocationEvent) {
        // Every other event type is ignored.
        if (event !is DisneyLocationEvent.OnUserRegionsChanged)
            return

        // Regions outside regionIds are dropped; toSet removes duplicates before mapping.
        val regionsEntered = event.regionsEntered.filter { regionIds.contains(it.regionId) }.toSet()
        val regionsExited = event.regionsExited.filter { regionIds.contains(it.regionId) }.toSet()
        // Callbacks fire only for non-empty sets, so implementations never get an empty set;
        // entries are reported before exits.
        if (regionsEntered.isNotEmpty())
            onRegionsEntered(regionMapper.map(regionsEntered))
        if (regionsExited.isNotEmpty())
            onRegionsExited(regionMapper.map(regionsExited))

    }

    abstract fun onRegionsEntered(regions: Set<Region>)

    abstract fun onRegionsExited(regions: Set<Region>)
}
