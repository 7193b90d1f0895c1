/*
 * Builds a deferred upload of one guest's GPS points: request wraps the work in a FetchOperation
 * whose body maps the params to a service request, posts it through the client's input resource,
 * and reduces the raw response to a success flag and an error message. The mapper and client are
 * injected, and the repository keeps no state of its own.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.BaseRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.mapper.DTOToUploadSingleGuestGPSRequestMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.model.UploadSingleGuestGPSLocationsRequestParams
import com.evtetec.wdpro.locationservices.location_regions.domain.common.BaseServiceResponse
import com.evtetec.wdpro.locationservices.location_regions.domain.common.getErrorMessage
import com.evtetec.wdpro.locationservices.location_regions.domain.common.isSuccessful
import com.evtetec.wdpro.locationservices.location_regions.services.client.LocationRegionsApiClient
import javax.inject.Inject

class UploadSingleGuestGPSLocationRepositoryImpl @Inject constructor(
    private val apiClient: LocationRegionsApiClient,
    private val requestMapper: DTOToUploadSingleGuestGPSRequestMapper
) : UploadSingleGuestGPSLocationsRepository {

    override suspend fun request(input: UploadSingleGuestGPSLocationsRequestParams): BaseRepository.FetchOperation<BaseServiceResponse> {

        return BaseRepository.FetchOperation(
            fetchBody = {
                val request = requestMapper.map(input)
                val response = apiClient.inputResource().uploadSingleGuestGPSLocations(request)
                BaseServiceResponse(
                    isSuccessful = response.isSuccessful(),
                    errorMessage = response.getErrorMessage()
                )
            }
        )
    }
}
