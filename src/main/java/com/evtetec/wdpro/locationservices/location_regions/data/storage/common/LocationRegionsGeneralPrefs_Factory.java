/*
 * Creates LocationRegionsGeneralPrefs objects from a provider of a weakly referenced Android
 * Context and a Gson provider. Each get() goes through provideInstance, which reads both providers
 * again and passes the context and then the Gson to the constructor, so each call builds a new
 * prefs object.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.common;

import com.google.gson.Gson;

public final class LocationRegionsGeneralPrefs_Factory implements dagger.internal.Factory<LocationRegionsGeneralPrefs> {
  /**
   * Because of the WeakReference wrapper, this provider's value does not keep the Context alive by
   * itself.
   */
  private final javax.inject.Provider<java.lang.ref.WeakReference<android.content.Context>> appContextProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public LocationRegionsGeneralPrefs_Factory(
      javax.inject.Provider<java.lang.ref.WeakReference<android.content.Context>> appContextProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.appContextProvider = appContextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static LocationRegionsGeneralPrefs_Factory create(
      javax.inject.Provider<java.lang.ref.WeakReference<android.content.Context>> appContextProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new LocationRegionsGeneralPrefs_Factory(appContextProvider, gsonProvider);
  }

  /**
   * Builds from values the caller already holds, bypassing the providers.
   */
  public static LocationRegionsGeneralPrefs newLocationRegionsGeneralPrefs(
      java.lang.ref.WeakReference<android.content.Context> appContext, Gson gson) {
    return new LocationRegionsGeneralPrefs(appContext, gson);
  }

  public static LocationRegionsGeneralPrefs provideInstance(
      javax.inject.Provider<java.lang.ref.WeakReference<android.content.Context>> appContextProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new LocationRegionsGeneralPrefs(appContextProvider.get(), gsonProvider.get());
  }

  @Override
  public LocationRegionsGeneralPrefs get() {
    return provideInstance(appContextProvider, gsonProvider);
  }
}
