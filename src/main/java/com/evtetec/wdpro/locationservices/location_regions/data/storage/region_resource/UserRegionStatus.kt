/*
 * Models four mutually exclusive monitoring states as a sealed hierarchy, so a `when` over them
 * can be exhaustive, and each state carries only the data its case needs.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource

import com.evtetec.wdpro.locationservices.location_regions.commons.models.Coordinates
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionDTO

sealed class UserRegionStatus {
    /**
     * A singleton with no data, so every NotMonitoring value is the same instance.
     */
    object NotMonitoring: UserRegionStatus()
    data class Outside(val center: Coordinates, val radius: Float): UserRegionStatus()
    data class Nearby(val parentRegionId: String, val distanceToClosestRegion: Double): UserRegionStatus()
    data class Inside(val parentRegionId: String, val insideRegions: List<RegionDTO>): UserRegionStatus()
}
