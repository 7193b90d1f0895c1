/*
 * Supplies a DeviceTime built by LocationRegionsModule from a TimeZone and a Locale, each taken
 * from its own provider. get() resolves both, calls the module through the proxy method and
 * rejects a null result; nothing is cached. Its result type is the DeviceTime the API client
 * factory takes.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime;

import dagger.internal.Factory;

import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import javax.inject.Provider;

public final class LocationRegionsModule_ProvideDeviceTimeFactory implements Factory<DeviceTime> {
  private final LocationRegionsModule module;

  private final Provider<TimeZone> timeZoneProvider;

  private final Provider<Locale> localeProvider;

  public LocationRegionsModule_ProvideDeviceTimeFactory(LocationRegionsModule module,
      Provider<TimeZone> timeZoneProvider, Provider<Locale> localeProvider) {
    this.module = module;
    this.timeZoneProvider = timeZoneProvider;
    this.localeProvider = localeProvider;
  }

  public static LocationRegionsModule_ProvideDeviceTimeFactory create(LocationRegionsModule module,
      Provider<TimeZone> timeZoneProvider, Provider<Locale> localeProvider) {
    return new LocationRegionsModule_ProvideDeviceTimeFactory(module, timeZoneProvider, localeProvider);
  }

  public static DeviceTime provideInstance(LocationRegionsModule module,
      Provider<TimeZone> timeZoneProvider, Provider<Locale> localeProvider) {
    // The time zone is resolved before the locale, so if timeZoneProvider.get() throws, the locale
    // provider is never asked.
    return proxyProvideDeviceTime(module, timeZoneProvider.get(), localeProvider.get());
  }

  public static DeviceTime proxyProvideDeviceTime(LocationRegionsModule instance, TimeZone timeZone,
      Locale locale) {
    // Throws NullPointerException with this message when the module returns null; the TimeZone and
    // Locale go through unchecked.
    return Objects.requireNonNull(instance.provideDeviceTime(timeZone, locale), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeviceTime get() {
    return provideInstance(module, timeZoneProvider, localeProvider);
  }
}
