/*
 * Supplies the GPSPointsDataMapper by calling the module's no-argument provideGPSPointsDataMapper;
 * get() goes through provideInstance to the static proxy, which rejects a null result.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsDataMapper;

import dagger.internal.Factory;

import java.util.Objects;

public final class LocationRegionsStorageModule_ProvideGPSPointsDataMapperFactory
    implements Factory<GPSPointsDataMapper> {
  private final LocationRegionsStorageModule module;

  public LocationRegionsStorageModule_ProvideGPSPointsDataMapperFactory(
      LocationRegionsStorageModule module) {
    this.module = module;
  }

  @Override
  public GPSPointsDataMapper get() {
    return provideInstance(module);
  }

  public static LocationRegionsStorageModule_ProvideGPSPointsDataMapperFactory create(
      LocationRegionsStorageModule module) {
    return new LocationRegionsStorageModule_ProvideGPSPointsDataMapperFactory(module);
  }

  public static GPSPointsDataMapper provideInstance(LocationRegionsStorageModule module) {
    return proxyProvideGPSPointsDataMapper(module);
  }

  public static GPSPointsDataMapper proxyProvideGPSPointsDataMapper(
      LocationRegionsStorageModule instance) {
    // The module is asked anew on each get(), so whether the same mapper comes back depends only
    // on the module; a null return throws a NullPointerException with this message.
    return Objects.requireNonNull(instance.provideGPSPointsDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
