/*
 * Wraps each of three repositories in a use case: available regions, remote config, and the upload
 * of single-guest GPS locations. Each method takes one repository and returns the use case typed
 * only as a BaseIOUseCase of its request params and its result. Callers therefore depend on that
 * generic pair rather than on the concrete class. All three methods are marked @Singleton.
 */
package com.evtetec.wdpro.locationservices.location_regions.di

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.UploadSingleGuestGPSLocationsRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.model.UploadSingleGuestGPSLocationsRequestParams
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.AvailableRegionsRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.model.AvailableRegionsDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.model.AvailableRegionsRequestParams
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.RemoteConfigRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.RemoteConfigRequestParams
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDTO
import com.evtetec.wdpro.locationservices.location_regions.domain.common.BaseIOUseCase
import com.evtetec.wdpro.locationservices.location_regions.domain.common.BaseServiceResponse
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.input_resource.UploadSingleGuestGPSLocationsUseCase
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.region_resource.GetAvailableRegionsUseCase
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.remote_config.GetRemoteConfigUseCase
import javax.inject.Singleton

/**
 * Module to provide use cases for data retrieval and input of data.
 */
class LocationRegionsDomainModule {

    /**
     * Requests carry AvailableRegionsRequestParams and yield an AvailableRegionsDTO. The
     * repository is the only dependency.
     */
    @Singleton
    fun provideGetAvailableRegionsUseCase(
        repo: AvailableRegionsRepository
    ): BaseIOUseCase<AvailableRegionsRequestParams, AvailableRegionsDTO> {
        return GetAvailableRegionsUseCase(
            repo = repo
        )
    }

    /**
     * Yields the ClientConfigDTO whose configurations list ClientConfigThresholdDTORetriever
     * searches to pick an entry by battery level.
     */
    @Singleton
    fun provideGetRemoteConfigUseCase(
        repo: RemoteConfigRepository
    ): BaseIOUseCase<RemoteConfigRequestParams, ClientConfigDTO>  {
        return GetRemoteConfigUseCase(
            repo = repo
        )
    }

    /**
     * Unlike the two fetch use cases, this one sends data. Its result is only a
     * BaseServiceResponse, with no DTO payload.
     */
    @Singleton
    fun provideUploadSingleGuestGPSLocationsUseCase(
        repo: UploadSingleGuestGPSLocationsRepository
    ): BaseIOUseCase<UploadSingleGuestGPSLocationsRequestParams, BaseServiceResponse> {
        return UploadSingleGuestGPSLocationsUseCase(
            repo = repo
        )
    }
}
