/*
 * Uploads one guest's GPS locations by handing the request parameters to the injected repository
 * and returning the service response its request yields once fetched.
 */
package com.evtetec.wdpro.locationservices.location_regions.domain.use_case.input_resource

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.UploadSingleGuestGPSLocationsRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.model.UploadSingleGuestGPSLocationsRequestParams
import com.evtetec.wdpro.locationservices.location_regions.domain.common.BaseIOUseCase
import com.evtetec.wdpro.locationservices.location_regions.domain.common.BaseServiceResponse

import javax.inject.Inject

class UploadSingleGuestGPSLocationsUseCase @Inject constructor(
    private val repo: UploadSingleGuestGPSLocationsRepository
) : BaseIOUseCase<UploadSingleGuestGPSLocationsRequestParams, BaseServiceResponse>() {

    /**
     * Suspends while the repository request built from these parameters is fetched; nothing here
     * catches errors, so whatever the fetch throws leaves this method.
     */
    override suspend fun execute(parameters: UploadSingleGuestGPSLocationsRequestParams): BaseServiceResponse =
        repo.request(parameters).fetch()
}
