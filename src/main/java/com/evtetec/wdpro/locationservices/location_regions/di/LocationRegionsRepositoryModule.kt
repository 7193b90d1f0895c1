/*
 * Binds the location-region repositories to their Impl classes: available regions, remote config
 * and single-guest GPS upload. Each repository is built from the shared LocationRegionsApiClient
 * plus mappers between transfer objects and domain or request models. The mappers are created here
 * as singletons and then passed into the repository constructors, so every consumer of a given
 * mapper gets the same object. The remote-config repository also takes storage types, the
 * shared-preferences store and its data mapper, from the storage bindings of the component.
 */
package com.evtetec.wdpro.locationservices.location_regions.di

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.UploadSingleGuestGPSLocationRepositoryImpl
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.UploadSingleGuestGPSLocationsRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.mapper.DTOToUploadSingleGuestGPSRequestMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.AvailableRegionsRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.AvailableRegionsRepositoryImpl
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper.AvailableRegionsDTOMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper.RegionLevelMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.RemoteConfigRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.RemoteConfigRepositoryImpl
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper.RemoteConfigDTOMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper.SourceMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.data_access.RemoteConfigSharedPrefs
import com.evtetec.wdpro.locationservices.location_regions.services.client.LocationRegionsApiClient
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LocationRegionsRepositoryModule {

    @Provides
    @Singleton
    fun provideAvailableRegionsDTOMapper() : AvailableRegionsDTOMapper {
        return AvailableRegionsDTOMapper()
    }

    /**
     * The named arguments must match the constructor's parameter names. Renaming a constructor
     * parameter breaks this call at compile time.
     */
    @Provides
    @Singleton
    fun provideAvailableRegionsRepository(
        apiClient: LocationRegionsApiClient,
        availableRegionsDTOMapper: AvailableRegionsDTOMapper,
        regionLevelMapper: RegionLevelMapper
    ): AvailableRegionsRepository = AvailableRegionsRepositoryImpl(
        apiClient = apiClient,
        availableRegionsDTOMapper = availableRegionsDTOMapper,
        regionLevelMapper = regionLevelMapper
    )

    @Provides
    @Singleton
    fun provideDTOToUploadSingleGuestGPSRequestMapper(): DTOToUploadSingleGuestGPSRequestMapper {
       return DTOToUploadSingleGuestGPSRequestMapper()
    }

    @Provides
    @Singleton
    fun provideRegionLevelMapper(): RegionLevelMapper {
       return RegionLevelMapper()
    }

    @Provides
    @Singleton
    fun provideRemoteConfigDTOMapper(): RemoteConfigDTOMapper {
        return RemoteConfigDTOMapper()
    }

    /**
     * The module's RemoteConfigDTOMapper goes into the constructor parameter named
     * clientConfigDTOMapper. The sharedPrefs parameter is keyed by the concrete
     * RemoteConfigSharedPrefs type. The DataAccess<ClientConfigData, RemoteConfigQuery> binding,
     * which also builds a RemoteConfigSharedPrefs, does not satisfy that key, so the concrete type
     * needs its own binding.
     */
    @Provides
    @Singleton
    fun provideRemoteConfigRepository(
        apiClient: LocationRegionsApiClient,
        remoteConfigDTOMapper: RemoteConfigDTOMapper,
        sharedPrefs: RemoteConfigSharedPrefs,
        mapper: RemoteConfigDataMapper,
        sourceMapper: SourceMapper
    ): RemoteConfigRepository =
        RemoteConfigRepositoryImpl(
            apiClient = apiClient,
            clientConfigDTOMapper = remoteConfigDTOMapper,
            sharedPrefs = sharedPrefs,
            mapper = mapper,
            sourceMapper = sourceMapper
        )

    /**
     * The upload repository uses the same singleton API client as the other repositories. It turns
     * transfer objects into requests through the mapper provided above.
     */
    @Provides
    @Singleton
    fun provideUploadSingleGuestGPSLocationRepository(
        apiClient: LocationRegionsApiClient,
        requestMapper: DTOToUploadSingleGuestGPSRequestMapper
    ): UploadSingleGuestGPSLocationsRepository {
        return UploadSingleGuestGPSLocationRepositoryImpl(
            apiClient = apiClient,
            requestMapper = requestMapper
        )
    }

    /**
     * Dagger keys this binding by its SourceMapper return type. The method name,
     * providesSourceMapper, differs from the other methods' pattern and has no effect on the
     * wiring.
     */
    @Provides
    @Singleton
    fun providesSourceMapper(): SourceMapper {
        return SourceMapper()
    }
}
