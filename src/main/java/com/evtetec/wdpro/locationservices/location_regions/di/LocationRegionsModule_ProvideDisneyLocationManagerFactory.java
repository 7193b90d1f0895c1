/*
 * Supplies a DisneyLocationManager by reading a LocationManagerConfig from its provider and
 * handing it to LocationRegionsModule.provideDisneyLocationManager. Calls run from get to
 * provideInstance to proxyProvideDisneyLocationManager. Nothing is cached, so every get repeats
 * the config lookup and the module call.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_core.DisneyLocationManager;
import com.evtetec.wdpro.locationservices.location_core.LocationManagerConfig;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsModule_ProvideDisneyLocationManagerFactory implements Factory<DisneyLocationManager> {
  private final LocationRegionsModule module;

  /**
   * Resolved afresh on each get, and its result is the only argument passed to the module method.
   */
  private final Provider<LocationManagerConfig> locationManagerConfigProvider;

  public LocationRegionsModule_ProvideDisneyLocationManagerFactory(
      LocationRegionsModule module,
      Provider<LocationManagerConfig> locationManagerConfigProvider) {
    this.module = module;
    this.locationManagerConfigProvider = locationManagerConfigProvider;
  }

  @Override
  public DisneyLocationManager get() {
    return provideInstance(module, locationManagerConfigProvider);
  }

  public static LocationRegionsModule_ProvideDisneyLocationManagerFactory create(
      LocationRegionsModule module, Provider<LocationManagerConfig> locationManagerConfigProvider) {
    return new LocationRegionsModule_ProvideDisneyLocationManagerFactory(module, locationManagerConfigProvider);
  }

  public static DisneyLocationManager provideInstance(LocationRegionsModule module,
      Provider<LocationManagerConfig> locationManagerConfigProvider) {
    // The config is fetched before the module method runs, so a provider that throws stops the
    // call before the module is reached.
    return proxyProvideDisneyLocationManager(module, locationManagerConfigProvider.get());
  }

  public static DisneyLocationManager proxyProvideDisneyLocationManager(LocationRegionsModule instance,
      LocationManagerConfig locationManagerConfig) {
    // A null from the module becomes a NullPointerException here rather than reaching callers.
    return Objects.requireNonNull(instance.provideDisneyLocationManager(locationManagerConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
