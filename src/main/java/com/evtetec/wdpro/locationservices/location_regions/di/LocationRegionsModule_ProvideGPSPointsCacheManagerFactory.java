/*
 * Yields the GPSPointsCacheManager binding, backed by a GPSPointsCacheManagerImpl that is resolved
 * from a provider and passed to LocationRegionsModule.provideGPSPointsCacheManager. Control flows
 * from get to provideInstance to proxyProvideGPSPointsCacheManager, with the provider read in the
 * middle step and the null check in the last. No instance is remembered here, so whether one
 * manager or many exist is up to the provider and the module method.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManager;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManagerImpl;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsModule_ProvideGPSPointsCacheManagerFactory implements Factory<GPSPointsCacheManager> {
  private final LocationRegionsModule module;

  /**
   * Read once per get; this class adds no caching of its result.
   */
  private final Provider<GPSPointsCacheManagerImpl> gpsPointsCacheManagerImplProvider;

  public LocationRegionsModule_ProvideGPSPointsCacheManagerFactory(LocationRegionsModule module,
      Provider<GPSPointsCacheManagerImpl> gpsPointsCacheManagerImplProvider) {
    this.module = module;
    this.gpsPointsCacheManagerImplProvider = gpsPointsCacheManagerImplProvider;
  }

  @Override
  public GPSPointsCacheManager get() {
    return provideInstance(module, gpsPointsCacheManagerImplProvider);
  }

  public static LocationRegionsModule_ProvideGPSPointsCacheManagerFactory create(
      LocationRegionsModule module,
      Provider<GPSPointsCacheManagerImpl> gpsPointsCacheManagerImplProvider) {
    return new LocationRegionsModule_ProvideGPSPointsCacheManagerFactory(module, gpsPointsCacheManagerImplProvider);
  }

  public static GPSPointsCacheManager provideInstance(LocationRegionsModule module,
      Provider<GPSPointsCacheManagerImpl> gpsPointsCacheManagerImplProvider) {
    // The implementation is resolved before the module method, so a failure in the provider leaves
    // the module untouched.
    return proxyProvideGPSPointsCacheManager(module, gpsPointsCacheManagerImplProvider.get());
  }

  public static GPSPointsCacheManager proxyProvideGPSPointsCacheManager(LocationRegionsModule instance,
      GPSPointsCacheManagerImpl gpsPointsCacheManagerImpl) {
    // A null from the module is turned into a NullPointerException with the given message.
    return Objects.requireNonNull(instance.provideGPSPointsCacheManager(gpsPointsCacheManagerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
