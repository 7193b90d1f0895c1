/*
 * Returns the Locale chosen by LocationRegionsModule.provideLocale, with no other inputs; each get
 * calls the module afresh and rejects a null result.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import dagger.internal.Factory;

import java.util.Locale;
import java.util.Objects;

public final class LocationRegionsModule_ProvideLocaleFactory implements Factory<Locale> {
  private final LocationRegionsModule module;

  public LocationRegionsModule_ProvideLocaleFactory(LocationRegionsModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return provideInstance(module);
  }

  public static LocationRegionsModule_ProvideLocaleFactory create(LocationRegionsModule module) {
    return new LocationRegionsModule_ProvideLocaleFactory(module);
  }

  public static Locale provideInstance(LocationRegionsModule module) {
    return proxyProvideLocale(module);
  }

  public static Locale proxyProvideLocale(LocationRegionsModule instance) {
    // The module is asked on every call, so the next get sees any change in what it returns; a
    // null result raises NullPointerException.
    return Objects.requireNonNull(instance.provideLocale(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
