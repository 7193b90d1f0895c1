/*
 * Creates DateTimeHelperImpl objects from two providers, one for a DeviceTime and one for a Long
 * time limit in milliseconds. The providers are stored once. Each get() goes through
 * provideInstance, which reads both providers again and passes their values to the constructor, so
 * every call yields a new helper.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.common;

import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime;

public final class DateTimeHelperImpl_Factory implements dagger.internal.Factory<DateTimeHelperImpl> {
  private final javax.inject.Provider<com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime> deviceTimeProvider;

  /**
   * The limit is supplied boxed here, while newDateTimeHelperImpl takes the same value as a
   * primitive long.
   */
  private final javax.inject.Provider<Long> millisTimeLimitProvider;

  public DateTimeHelperImpl_Factory(
      javax.inject.Provider<com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime> deviceTimeProvider,
      javax.inject.Provider<Long> millisTimeLimitProvider) {
    this.deviceTimeProvider = deviceTimeProvider;
    this.millisTimeLimitProvider = millisTimeLimitProvider;
  }

  public static DateTimeHelperImpl_Factory create(
      javax.inject.Provider<com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime> deviceTimeProvider,
      javax.inject.Provider<Long> millisTimeLimitProvider) {
    return new DateTimeHelperImpl_Factory(deviceTimeProvider, millisTimeLimitProvider);
  }

  public static DateTimeHelperImpl newDateTimeHelperImpl(DeviceTime deviceTime,
      long millisTimeLimit) {
    return new DateTimeHelperImpl(deviceTime, millisTimeLimit);
  }

  /**
   * Device time is read before the limit, matching the constructor's parameter order.
   */
  public static DateTimeHelperImpl provideInstance(
      javax.inject.Provider<com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime> deviceTimeProvider,
      javax.inject.Provider<Long> millisTimeLimitProvider) {
    return new DateTimeHelperImpl(deviceTimeProvider.get(), millisTimeLimitProvider.get());
  }

  @Override
  public DateTimeHelperImpl get() {
    return provideInstance(deviceTimeProvider, millisTimeLimitProvider);
  }
}
