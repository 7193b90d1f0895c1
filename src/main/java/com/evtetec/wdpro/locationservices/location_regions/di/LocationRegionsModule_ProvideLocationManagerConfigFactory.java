/*
 * Supplies a LocationManagerConfig by passing a Context from its provider to
 * LocationRegionsModule.provideLocationManagerConfig. Each get resolves the Context through
 * provideInstance and lets proxyProvideLocationManagerConfig call the module and reject a null
 * result. Nothing is cached.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import android.content.Context;

import com.evtetec.wdpro.locationservices.location_core.LocationManagerConfig;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsModule_ProvideLocationManagerConfigFactory implements Factory<LocationManagerConfig> {
  private final LocationRegionsModule module;

  /**
   * Unlike the geofence prefs factory, this one receives a plain Context rather than a
   * WeakReference.
   */
  private final Provider<Context> contextProvider;

  public LocationRegionsModule_ProvideLocationManagerConfigFactory(LocationRegionsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManagerConfig get() {
    return provideInstance(module, contextProvider);
  }

  public static LocationRegionsModule_ProvideLocationManagerConfigFactory create(
      LocationRegionsModule module, Provider<Context> contextProvider) {
    // Same as the constructor; the arguments are stored without checks.
    return new LocationRegionsModule_ProvideLocationManagerConfigFactory(module, contextProvider);
  }

  public static LocationManagerConfig provideInstance(LocationRegionsModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved before the module runs, and a null Context is forwarded unchecked.
    return proxyProvideLocationManagerConfig(module, contextProvider.get());
  }

  public static LocationManagerConfig proxyProvideLocationManagerConfig(LocationRegionsModule instance,
      Context context) {
    return Objects.requireNonNull(instance.provideLocationManagerConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
