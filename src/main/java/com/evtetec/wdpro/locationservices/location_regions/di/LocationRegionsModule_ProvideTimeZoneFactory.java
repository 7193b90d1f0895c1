/*
 * Returns the TimeZone given by LocationRegionsModule.provideTimeZone, needing only the module;
 * every get calls that method again and rejects null.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import dagger.internal.Factory;

import java.util.Objects;
import java.util.TimeZone;

public final class LocationRegionsModule_ProvideTimeZoneFactory implements Factory<TimeZone> {
  private final LocationRegionsModule module;

  /**
   * Keeps the module only, so a null module fails on the first get.
   */
  public LocationRegionsModule_ProvideTimeZoneFactory(LocationRegionsModule module) {
    this.module = module;
  }

  @Override
  public TimeZone get() {
    return provideInstance(module);
  }

  public static LocationRegionsModule_ProvideTimeZoneFactory create(LocationRegionsModule module) {
    return new LocationRegionsModule_ProvideTimeZoneFactory(module);
  }

  public static TimeZone provideInstance(LocationRegionsModule module) {
    return proxyProvideTimeZone(module);
  }

  public static TimeZone proxyProvideTimeZone(LocationRegionsModule instance) {
    // No value is kept, so each get reflects what the module returns at that moment; a null result
    // raises NullPointerException.
    return Objects.requireNonNull(instance.provideTimeZone(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
