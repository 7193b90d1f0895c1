/*
 * Supplies a RegionLevelMapper from LocationRegionsRepositoryModule.provideRegionLevelMapper,
 * taking no dependencies. get goes through provideInstance to proxyProvideRegionLevelMapper, which
 * calls the module and rejects null. No result is cached between calls.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper.RegionLevelMapper;

import dagger.internal.Factory;

import java.util.Objects;

public final class LocationRegionsRepositoryModule_ProvideRegionLevelMapperFactory implements Factory<RegionLevelMapper> {
  private final LocationRegionsRepositoryModule module;

  public LocationRegionsRepositoryModule_ProvideRegionLevelMapperFactory(
      LocationRegionsRepositoryModule module) {
    this.module = module;
  }

  @Override
  public RegionLevelMapper get() {
    return provideInstance(module);
  }

  /**
   * Static alternative to the constructor; the module is stored without a check.
   */
  public static LocationRegionsRepositoryModule_ProvideRegionLevelMapperFactory create(
      LocationRegionsRepositoryModule module) {
    return new LocationRegionsRepositoryModule_ProvideRegionLevelMapperFactory(module);
  }

  public static RegionLevelMapper provideInstance(LocationRegionsRepositoryModule module) {
    return proxyProvideRegionLevelMapper(module);
  }

  public static RegionLevelMapper proxyProvideRegionLevelMapper(
      LocationRegionsRepositoryModule instance) {
    // A null return from the module throws NullPointerException with the given message instead of
    // being handed to callers.
    return Objects.requireNonNull(instance.provideRegionLevelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
