/*
 * Produces the DisneyLocationRegionsMonitor binding by obtaining a
 * DisneyLocationRegionsMonitorImpl from its provider and passing it to
 * LocationRegionsModule.provideDisneyLocationRegionsMonitor. get delegates to the static
 * provideInstance, which resolves the implementation and forwards it to
 * proxyProvideDisneyLocationRegionsMonitor. These static methods let callers build the value
 * without a factory instance. No result is stored, so each get resolves the implementation and
 * calls the module again.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationRegionsMonitor;
import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationRegionsMonitorImpl;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsModule_ProvideDisneyLocationRegionsMonitorFactory implements Factory<DisneyLocationRegionsMonitor> {
  private final LocationRegionsModule module;

  private final Provider<DisneyLocationRegionsMonitorImpl> disneyLocationRegionsMonitorImplProvider;

  /**
   * Stores both references without null checks, so a null module or provider only fails later,
   * when get runs.
   */
  public LocationRegionsModule_ProvideDisneyLocationRegionsMonitorFactory(LocationRegionsModule module,
      Provider<DisneyLocationRegionsMonitorImpl> disneyLocationRegionsMonitorImplProvider) {
    this.module = module;
    this.disneyLocationRegionsMonitorImplProvider = disneyLocationRegionsMonitorImplProvider;
  }

  @Override
  public DisneyLocationRegionsMonitor get() {
    return provideInstance(module, disneyLocationRegionsMonitorImplProvider);
  }

  public static LocationRegionsModule_ProvideDisneyLocationRegionsMonitorFactory create(
      LocationRegionsModule module,
      Provider<DisneyLocationRegionsMonitorImpl> disneyLocationRegionsMonitorImplProvider) {
    return new LocationRegionsModule_ProvideDisneyLocationRegionsMonitorFactory(module, disneyLocationRegionsMonitorImplProvider);
  }

  public static DisneyLocationRegionsMonitor provideInstance(LocationRegionsModule module,
      Provider<DisneyLocationRegionsMonitorImpl> disneyLocationRegionsMonitorImplProvider) {
    // The implementation is resolved first, so it exists before the module method is entered.
    return proxyProvideDisneyLocationRegionsMonitor(module, disneyLocationRegionsMonitorImplProvider.get());
  }

  public static DisneyLocationRegionsMonitor proxyProvideDisneyLocationRegionsMonitor(
      LocationRegionsModule instance, DisneyLocationRegionsMonitorImpl disneyLocationRegionsMonitorImpl) {
    // Throws NullPointerException with the given message when the module returns null.
    return Objects.requireNonNull(instance.provideDisneyLocationRegionsMonitor(disneyLocationRegionsMonitorImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
