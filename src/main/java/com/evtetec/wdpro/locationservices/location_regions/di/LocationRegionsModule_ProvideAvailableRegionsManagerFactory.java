/*
 * Supplies an AvailableRegionsManager by handing an AvailableRegionsManagerImpl from its provider
 * to LocationRegionsModule.provideAvailableRegionsManager, so consumers can depend on
 * AvailableRegionsManager while the concrete class is resolved here. get() resolves the impl,
 * calls the module through the proxy method, and rejects a null result. Nothing is cached in this
 * class, so whether calls share one manager depends on the impl provider and the module.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsManager;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsManagerImpl;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsModule_ProvideAvailableRegionsManagerFactory implements Factory<AvailableRegionsManager> {
  private final LocationRegionsModule module;

  /**
   * Supplies the concrete AvailableRegionsManagerImpl. It is resolved on every get(), so its own
   * provider decides whether one instance is reused.
   */
  private final Provider<AvailableRegionsManagerImpl> availableRegionsManagerImplProvider;

  public LocationRegionsModule_ProvideAvailableRegionsManagerFactory(LocationRegionsModule module,
      Provider<AvailableRegionsManagerImpl> availableRegionsManagerImplProvider) {
    this.module = module;
    this.availableRegionsManagerImplProvider = availableRegionsManagerImplProvider;
  }

  public static LocationRegionsModule_ProvideAvailableRegionsManagerFactory create(
      LocationRegionsModule module,
      Provider<AvailableRegionsManagerImpl> availableRegionsManagerImplProvider) {
    return new LocationRegionsModule_ProvideAvailableRegionsManagerFactory(module, availableRegionsManagerImplProvider);
  }

  public static AvailableRegionsManager provideInstance(LocationRegionsModule module,
      Provider<AvailableRegionsManagerImpl> availableRegionsManagerImplProvider) {
    return proxyProvideAvailableRegionsManager(module, availableRegionsManagerImplProvider.get());
  }

  /**
   * Throws NullPointerException with this message if the module returns null; the impl argument
   * passes unchecked.
   */
  public static AvailableRegionsManager proxyProvideAvailableRegionsManager(LocationRegionsModule instance,
      AvailableRegionsManagerImpl impl) {
    return Objects.requireNonNull(instance.provideAvailableRegionsManager(impl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AvailableRegionsManager get() {
    return provideInstance(module, availableRegionsManagerImplProvider);
  }
}
