/*
 * Creates LastSavedGeofencePrefs by handing a WeakReference to a Context, taken from its provider,
 * to LocationRegionsModule.provideLastSavedGeofencePrefs. get goes through provideInstance and
 * then proxyProvideLastSavedGeofencePrefs. The reference is passed on as is and never dereferenced
 * here, so this class does not detect a cleared reference.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import android.content.Context;

import com.evtetec.wdpro.locationservices.location_core.data.storage.LastSavedGeofencePrefs;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;
import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsModule_ProvideLastSavedGeofencePrefsFactory implements Factory<LastSavedGeofencePrefs> {
  private final LocationRegionsModule module;

  /**
   * Yields a WeakReference rather than the Context itself, so this factory never stores the
   * Context directly.
   */
  private final Provider<WeakReference<Context>> appContextProvider;

  public LocationRegionsModule_ProvideLastSavedGeofencePrefsFactory(LocationRegionsModule module,
      Provider<WeakReference<Context>> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public LastSavedGeofencePrefs get() {
    return provideInstance(module, appContextProvider);
  }

  public static LocationRegionsModule_ProvideLastSavedGeofencePrefsFactory create(
      LocationRegionsModule module, Provider<WeakReference<Context>> appContextProvider) {
    return new LocationRegionsModule_ProvideLastSavedGeofencePrefsFactory(module, appContextProvider);
  }

  public static LastSavedGeofencePrefs provideInstance(LocationRegionsModule module,
      Provider<WeakReference<Context>> appContextProvider) {
    return proxyProvideLastSavedGeofencePrefs(module, appContextProvider.get());
  }

  public static LastSavedGeofencePrefs proxyProvideLastSavedGeofencePrefs(LocationRegionsModule instance,
      WeakReference<Context> appContext) {
    // A null module result triggers NullPointerException, while a null or cleared reference is
    // passed on unchecked.
    return Objects.requireNonNull(instance.provideLastSavedGeofencePrefs(appContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
