/*
 * Fetches the regions available at a given level, optionally under a parent region, and returns
 * them as repository DTOs. The request steps sit inside a lambda handed to
 * BaseRepository.FetchOperation. First RegionLevelMapper turns the requested level into the API
 * client's enum. Then the client's region resource is queried with that level and the parent id.
 * Finally AvailableRegionsDTOMapper converts the client result into an AvailableRegionsDTO.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.BaseRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper.AvailableRegionsDTOMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper.RegionLevelMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.model.AvailableRegionsDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.model.AvailableRegionsRequestParams
import com.evtetec.wdpro.locationservices.location_regions.services.client.LocationRegionsApiClient
import javax.inject.Inject

class AvailableRegionsRepositoryImpl @Inject constructor(
    private val apiClient: LocationRegionsApiClient,
    private val availableRegionsDTOMapper: AvailableRegionsDTOMapper,
    private val regionLevelMapper: RegionLevelMapper
) : AvailableRegionsRepository {
    override suspend fun request(input: AvailableRegionsRequestParams): BaseRepository.FetchOperation<AvailableRegionsDTO> {
        return BaseRepository.FetchOperation {
            // A null or UNKNOWN level in the input maps to null here, and that null is passed on
            // to the API call unchanged.
            val regionLevel = regionLevelMapper.map(input.level)
            val apiClientResult =
                apiClient.regionResource().getAvailableRegions(regionLevel, input.parentRegionId)
            availableRegionsDTOMapper.map(apiClientResult)
        }
    }
}
