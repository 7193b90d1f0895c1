/*
 * Supplies an AvailableRegionsDTOMapper from
 * LocationRegionsRepositoryModule.provideAvailableRegionsDTOMapper, which takes no arguments. get,
 * provideInstance and proxyProvideAvailableRegionsDTOMapper form a straight chain that ends in a
 * null check, and nothing is cached.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper.AvailableRegionsDTOMapper;

import dagger.internal.Factory;

import java.util.Objects;

public final class LocationRegionsRepositoryModule_ProvideAvailableRegionsDTOMapperFactory implements Factory<AvailableRegionsDTOMapper> {
  /**
   * Module instance whose method is called on each get.
   */
  private final LocationRegionsRepositoryModule module;

  public LocationRegionsRepositoryModule_ProvideAvailableRegionsDTOMapperFactory(
      LocationRegionsRepositoryModule module) {
    this.module = module;
  }

  @Override
  public AvailableRegionsDTOMapper get() {
    return provideInstance(module);
  }

  public static LocationRegionsRepositoryModule_ProvideAvailableRegionsDTOMapperFactory create(
      LocationRegionsRepositoryModule module) {
    return new LocationRegionsRepositoryModule_ProvideAvailableRegionsDTOMapperFactory(module);
  }

  public static AvailableRegionsDTOMapper provideInstance(LocationRegionsRepositoryModule module) {
    // There are no dependencies to resolve, so this step only forwards to the proxy method.
    return proxyProvideAvailableRegionsDTOMapper(module);
  }

  public static AvailableRegionsDTOMapper proxyProvideAvailableRegionsDTOMapper(
      LocationRegionsRepositoryModule instance) {
    // Throws NullPointerException with the given message when the module returns null.
    return Objects.requireNonNull(instance.provideAvailableRegionsDTOMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
