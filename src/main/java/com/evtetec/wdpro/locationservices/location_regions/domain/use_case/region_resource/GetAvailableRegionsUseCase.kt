/*
 * Retrieves the available regions by passing the request parameters to the injected repository and
 * returning the region DTO produced by fetching its request.
 */
package com.evtetec.wdpro.locationservices.location_regions.domain.use_case.region_resource

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.AvailableRegionsRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.model.AvailableRegionsDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.model.AvailableRegionsRequestParams
import com.evtetec.wdpro.locationservices.location_regions.domain.common.BaseIOUseCase

import javax.inject.Inject

class GetAvailableRegionsUseCase @Inject constructor(
    private val repo: AvailableRegionsRepository
) : BaseIOUseCase<AvailableRegionsRequestParams, AvailableRegionsDTO>() {

    /**
     * Builds a repository request from the parameters and suspends until the fetch returns the
     * DTO, which is passed back without any transformation.
     */
    override suspend fun execute(parameters: AvailableRegionsRequestParams): AvailableRegionsDTO =
        repo.request(parameters).fetch()
}
