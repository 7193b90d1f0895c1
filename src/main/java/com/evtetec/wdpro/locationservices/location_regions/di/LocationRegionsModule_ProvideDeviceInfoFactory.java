/*
 * Supplies a DeviceInfo by passing a WeakReference<Context> from its provider to
 * LocationRegionsModule.provideDeviceInfo. The input type is the one
 * LocationRegionsModule_ProvideAppContextWeakReferenceFactory returns. Each get() resolves the
 * reference again, asks the module for a new DeviceInfo, and rejects a null result with
 * NullPointerException.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import android.content.Context;

import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceInfo;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;
import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsModule_ProvideDeviceInfoFactory implements Factory<DeviceInfo> {
  private final LocationRegionsModule module;

  private final Provider<WeakReference<Context>> appContextProvider;

  public LocationRegionsModule_ProvideDeviceInfoFactory(LocationRegionsModule module,
      Provider<WeakReference<Context>> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  public static LocationRegionsModule_ProvideDeviceInfoFactory create(LocationRegionsModule module,
      Provider<WeakReference<Context>> appContextProvider) {
    return new LocationRegionsModule_ProvideDeviceInfoFactory(module, appContextProvider);
  }

  public static DeviceInfo provideInstance(LocationRegionsModule module,
      Provider<WeakReference<Context>> appContextProvider) {
    return proxyProvideDeviceInfo(module, appContextProvider.get());
  }

  /**
   * Only the WeakReference object reaches the module. Whether its referent is still set is not
   * checked here, so a cleared Context passes through.
   */
  public static DeviceInfo proxyProvideDeviceInfo(LocationRegionsModule instance,
      WeakReference<Context> appContext) {
    return Objects.requireNonNull(instance.provideDeviceInfo(appContext), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeviceInfo get() {
    return provideInstance(module, appContextProvider);
  }
}
