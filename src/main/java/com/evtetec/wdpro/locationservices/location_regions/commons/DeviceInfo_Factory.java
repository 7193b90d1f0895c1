/*
 * Supplies DeviceInfo objects: get() delegates to provideInstance, which pulls a
 * WeakReference<Context> from the stored provider and passes that reference to a new DeviceInfo,
 * so each call yields a fresh object.
 */
package com.evtetec.wdpro.locationservices.location_regions.commons;

import android.content.Context;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

public final class DeviceInfo_Factory implements Factory<DeviceInfo> {
  private final Provider<WeakReference<Context>> appContextProvider;

  public DeviceInfo_Factory(Provider<WeakReference<Context>> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  public static DeviceInfo_Factory create(Provider<WeakReference<Context>> appContextProvider) {
    return new DeviceInfo_Factory(appContextProvider);
  }

  /**
   * Takes an already resolved reference and skips the provider; the Context inside the reference
   * is not read here.
   */
  public static DeviceInfo newDeviceInfo(WeakReference<Context> appContext) {
    return new DeviceInfo(appContext);
  }

  public static DeviceInfo provideInstance(Provider<WeakReference<Context>> appContextProvider) {
    return new DeviceInfo(appContextProvider.get());
  }

  @Override
  public DeviceInfo get() {
    return provideInstance(appContextProvider);
  }
}
