/*
 * Declares the operations on one stored set of available regions: fetch and store it, replace or
 * update it, read it whole or by level, check its age, and delete it.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionLevelDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.model.AvailableRegionsDTO

interface AvailableRegionsManager {
    suspend fun syncRegions(parentRegionId: String, regionLevel: RegionLevelDTO? = null)
    fun createOrReplaceStoredRegions(availableRegions: AvailableRegionsDTO)
    fun updateStoredRegions(availableRegions: AvailableRegionsDTO)
    fun getAllRegions(): AvailableRegionsDTO?
    fun getRegionsAtLevel(regionLevel: RegionLevelDTO): AvailableRegionsDTO?
    fun isCacheExpired(): Boolean
    fun removeAllStoredRegions()
}
