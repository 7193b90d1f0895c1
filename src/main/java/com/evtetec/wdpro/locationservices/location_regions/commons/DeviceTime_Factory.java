/*
 * Builds DeviceTime objects from a Locale and a device TimeZone: get() hands both stored providers
 * to provideInstance, which resolves them and constructs a new DeviceTime on each call.
 */
package com.evtetec.wdpro.locationservices.location_regions.commons;

import dagger.internal.Factory;

import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Provider;

public final class DeviceTime_Factory implements Factory<DeviceTime> {
  private final Provider<Locale> localeProvider;

  private final Provider<TimeZone> deviceTimeZoneProvider;

  public DeviceTime_Factory(Provider<Locale> localeProvider,
      Provider<TimeZone> deviceTimeZoneProvider) {
    this.localeProvider = localeProvider;
    this.deviceTimeZoneProvider = deviceTimeZoneProvider;
  }

  public static DeviceTime_Factory create(Provider<Locale> localeProvider,
      Provider<TimeZone> deviceTimeZoneProvider) {
    return new DeviceTime_Factory(localeProvider, deviceTimeZoneProvider);
  }

  public static DeviceTime newDeviceTime(Locale locale, TimeZone deviceTimeZone) {
    return new DeviceTime(locale, deviceTimeZone);
  }

  /**
   * Java evaluates arguments left to right, so the locale provider is queried before the time zone
   * one; neither result is checked for null before it reaches the constructor.
   */
  public static DeviceTime provideInstance(Provider<Locale> localeProvider,
      Provider<TimeZone> deviceTimeZoneProvider) {
    return new DeviceTime(localeProvider.get(), deviceTimeZoneProvider.get());
  }

  @Override
  public DeviceTime get() {
    return provideInstance(localeProvider, deviceTimeZoneProvider);
  }
}
