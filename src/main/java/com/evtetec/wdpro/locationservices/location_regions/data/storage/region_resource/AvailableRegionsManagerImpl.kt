/*
 * Keeps a single stored set of available regions in step with the service. syncRegions fetches
 * through the use case and, on success, writes the result through createOrReplaceStoredRegions.
 * Reads go through dataAccess and the mapper, and getRegionsAtLevel builds on getAllRegions.
 * isCacheExpired reads the same stored set to judge its age.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionLevelDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.model.AvailableRegionsDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.model.AvailableRegionsRequestParams
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataAccess
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DateTimeHelper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.AvailableRegionsData
import com.evtetec.wdpro.locationservices.location_regions.domain.common.Result
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.region_resource.GetAvailableRegionsUseCase

import javax.inject.Inject

class AvailableRegionsManagerImpl @Inject constructor(
    private val dateTimeHelper: DateTimeHelper,
    private val getAvailableRegionsUseCase: GetAvailableRegionsUseCase,
    private val dataAccess: DataAccess<AvailableRegionsData, Unit>,
    private val mapper: AvailableRegionsDataMapper
) : AvailableRegionsManager {

    override suspend fun syncRegions(parentRegionId: String, regionLevel: RegionLevelDTO?) {
        val availableRegionsRequestParams =
            AvailableRegionsRequestParams(regionLevel, parentRegionId)
        // Only Result.Success changes storage; on Result.Error the stored set is left as it was.
        when(val result = getAvailableRegionsUseCase(availableRegionsRequestParams)){
            is Result.Success -> {
                "Synced Regions: ${result.data}"
                createOrReplaceStoredRegions(result.data)
            }
            is Result.Error -> { result.error }
        }
    }

    /**
     * Each write goes through the mapper first, so this class hands storage only
     * AvailableRegionsData. Whether an existing set is overwritten depends on dataAccess.create.
     */
    override fun createOrReplaceStoredRegions(availableRegions: AvailableRegionsDTO) {
        val data = mapper.mapToData(availableRegions)
        dataAccess.create(data)
    }

    override fun updateStoredRegions(availableRegions: AvailableRegionsDTO) {
        val data = mapper.mapToData(availableRegions)
        dataAccess.update(data)
    }
    override fun getAllRegions(): AvailableRegionsDTO? {
        val availableRegions = dataAccess.read()
        return if (availableRegions == null) {
            null
        } else {
            mapper.mapFrom(availableRegions)
        }
    }

    /**
     * Returns null when nothing is stored, and an empty list when no region has the level. The
     * timestamp of the whole stored set is kept: a stored set of three regions, one at LAND, asked
     * for LAND gives that one region with the original timestamp.
     */
    override fun getRegionsAtLevel(regionLevel: RegionLevelDTO): AvailableRegionsDTO? {
        return getAllRegions()?.let { allRegions ->
            val filteredRegions = allRegions.availableRegions.filter {
                it.regionLevel == regionLevel
            }
            AvailableRegionsDTO(regionsTimestamp = allRegions.regionsTimestamp, availableRegions = filteredRegions)
        }
    }

    /**
     * A set that is not stored at all counts as expired. A stored set is expired only when its
     * timestamp is over the limit and it has at least one region, so a stored empty list is never
     * reported as expired, however old it is.
     */
    override fun isCacheExpired(): Boolean {
        val availableRegions = dataAccess.read()
        return if (availableRegions == null) {
            true
        } else {
            val timestampExpired = dateTimeHelper.isOverTimeLimit(availableRegions.serviceTimeStamp)
            val isEmpty = availableRegions.availableRegionsData.isEmpty()
            timestampExpired && !isEmpty
        }
    }

    override fun removeAllStoredRegions() {
        dataAccess.delete()
    }
}
