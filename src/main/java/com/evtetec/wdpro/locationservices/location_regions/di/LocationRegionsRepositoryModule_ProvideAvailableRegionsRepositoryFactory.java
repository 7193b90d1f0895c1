/*
 * Builds the AvailableRegionsRepository from three dependencies: a LocationRegionsApiClient, an
 * AvailableRegionsDTOMapper and a RegionLevelMapper. Each comes from its own provider and is
 * passed to LocationRegionsRepositoryModule.provideAvailableRegionsRepository. get hands all four
 * stored references to provideInstance, which resolves the providers and calls
 * proxyProvideAvailableRegionsRepository for the module call and null check. Nothing is cached, so
 * each get resolves all three providers and calls the module again.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.AvailableRegionsRepository;
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper.AvailableRegionsDTOMapper;
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper.RegionLevelMapper;
import com.evtetec.wdpro.locationservices.location_regions.services.client.LocationRegionsApiClient;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsRepositoryModule_ProvideAvailableRegionsRepositoryFactory implements Factory<AvailableRegionsRepository> {
  private final LocationRegionsRepositoryModule module;

  /**
   * Client passed as the first argument of the module method.
   */
  private final Provider<LocationRegionsApiClient> apiClientProvider;

  private final Provider<AvailableRegionsDTOMapper> availableRegionsDTOMapperProvider;

  private final Provider<RegionLevelMapper> regionLevelMapperProvider;

  /**
   * All four references are stored without checks, so a null one fails only when get runs.
   */
  public LocationRegionsRepositoryModule_ProvideAvailableRegionsRepositoryFactory(
      LocationRegionsRepositoryModule module, Provider<LocationRegionsApiClient> apiClientProvider,
      Provider<AvailableRegionsDTOMapper> availableRegionsDTOMapperProvider,
      Provider<RegionLevelMapper> regionLevelMapperProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.availableRegionsDTOMapperProvider = availableRegionsDTOMapperProvider;
    this.regionLevelMapperProvider = regionLevelMapperProvider;
  }

  @Override
  public AvailableRegionsRepository get() {
    return provideInstance(module, apiClientProvider, availableRegionsDTOMapperProvider, regionLevelMapperProvider);
  }

  /**
   * Static twin of the constructor, taking the same four arguments in the same order.
   */
  public static LocationRegionsRepositoryModule_ProvideAvailableRegionsRepositoryFactory create(
      LocationRegionsRepositoryModule module, Provider<LocationRegionsApiClient> apiClientProvider,
      Provider<AvailableRegionsDTOMapper> availableRegionsDTOMapperProvider,
      Provider<RegionLevelMapper> regionLevelMapperProvider) {
    return new LocationRegionsRepositoryModule_ProvideAvailableRegionsRepositoryFactory(module, apiClientProvider, availableRegionsDTOMapperProvider, regionLevelMapperProvider);
  }

  public static AvailableRegionsRepository provideInstance(LocationRegionsRepositoryModule module,
      Provider<LocationRegionsApiClient> apiClientProvider,
      Provider<AvailableRegionsDTOMapper> availableRegionsDTOMapperProvider,
      Provider<RegionLevelMapper> regionLevelMapperProvider) {
    // Java evaluates arguments left to right, so the client is resolved first, then the DTO
    // mapper, then the level mapper. If one provider throws, the later ones are not called and the
    // module method is never reached.
    return proxyProvideAvailableRegionsRepository(module, apiClientProvider.get(), availableRegionsDTOMapperProvider.get(), regionLevelMapperProvider.get());
  }

  public static AvailableRegionsRepository proxyProvideAvailableRegionsRepository(
      LocationRegionsRepositoryModule instance, LocationRegionsApiClient apiClient,
      AvailableRegionsDTOMapper availableRegionsDTOMapper, RegionLevelMapper regionLevelMapper) {
    // A null from the module raises NullPointerException with the given message.
    return Objects.requireNonNull(instance.provideAvailableRegionsRepository(apiClient, availableRegionsDTOMapper, regionLevelMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
