/*
 * Assembles AvailableRegionsRepositoryImpl from three collaborators: the API client, an
 * AvailableRegionsDTOMapper and a RegionLevelMapper. The instance holds a provider for each, and
 * get() passes all three to provideInstance, which resolves them and calls the repository
 * constructor. The static newAvailableRegionsRepositoryImpl does the same construction from
 * objects that are already resolved.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper.AvailableRegionsDTOMapper;
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper.RegionLevelMapper;
import com.evtetec.wdpro.locationservices.location_regions.services.client.LocationRegionsApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvailableRegionsRepositoryImpl_Factory implements Factory<AvailableRegionsRepositoryImpl> {
  private final Provider<LocationRegionsApiClient> apiClientProvider;

  private final Provider<AvailableRegionsDTOMapper> availableRegionsDTOMapperProvider;

  private final Provider<RegionLevelMapper> regionLevelMapperProvider;

  /**
   * Each provider is kept unresolved, so its get() runs only when a repository is built.
   */
  public AvailableRegionsRepositoryImpl_Factory(
      Provider<LocationRegionsApiClient> apiClientProvider,
      Provider<AvailableRegionsDTOMapper> availableRegionsDTOMapperProvider,
      Provider<RegionLevelMapper> regionLevelMapperProvider) {
    this.apiClientProvider = apiClientProvider;
    this.availableRegionsDTOMapperProvider = availableRegionsDTOMapperProvider;
    this.regionLevelMapperProvider = regionLevelMapperProvider;
  }

  public static AvailableRegionsRepositoryImpl_Factory create(
      Provider<LocationRegionsApiClient> apiClientProvider,
      Provider<AvailableRegionsDTOMapper> availableRegionsDTOMapperProvider,
      Provider<RegionLevelMapper> regionLevelMapperProvider) {
    return new AvailableRegionsRepositoryImpl_Factory(apiClientProvider, availableRegionsDTOMapperProvider, regionLevelMapperProvider);
  }

  public static AvailableRegionsRepositoryImpl newAvailableRegionsRepositoryImpl(
      LocationRegionsApiClient apiClient,
      AvailableRegionsDTOMapper availableRegionsDTOMapper, RegionLevelMapper mapper) {
    return new AvailableRegionsRepositoryImpl(apiClient, availableRegionsDTOMapper, mapper);
  }

  /**
   * Arguments are resolved left to right, API client, then DTO mapper, then region level mapper,
   * which matches the constructor order; each has a distinct type, so swapping two would fail to
   * compile rather than mix them up.
   */
  public static AvailableRegionsRepositoryImpl provideInstance(
      Provider<LocationRegionsApiClient> apiClientProvider,
      Provider<AvailableRegionsDTOMapper> availableRegionsDTOMapperProvider,
      Provider<RegionLevelMapper> regionLevelMapperProvider) {
    return new AvailableRegionsRepositoryImpl(apiClientProvider.get(), availableRegionsDTOMapperProvider.get(), regionLevelMapperProvider.get());
  }

  /**
   * Builds a fresh repository per call with no caching here: three get() calls mean nine provider
   * lookups and three repositories.
   */
  @Override
  public AvailableRegionsRepositoryImpl get() {
    return provideInstance(apiClientProvider, availableRegionsDTOMapperProvider, regionLevelMapperProvider);
  }
}
