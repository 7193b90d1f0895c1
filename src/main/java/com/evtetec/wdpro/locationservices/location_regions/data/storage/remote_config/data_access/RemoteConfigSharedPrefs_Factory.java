/*
 * Creates RemoteConfigSharedPrefs objects from an application context held through a
 * WeakReference, a Gson instance and the default config generator. Every get() resolves all three
 * providers and builds a new object. create() only stores providers, and
 * newRemoteConfigSharedPrefs accepts resolved values for direct construction.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.data_access;

import android.content.Context;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator.DefaultRemoteConfigGeneratorData;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

import com.google.gson.Gson;

public final class RemoteConfigSharedPrefs_Factory implements Factory<RemoteConfigSharedPrefs> {
  /**
   * The WeakReference is passed through untouched; this factory never dereferences it, so checking
   * whether the Context is still alive is left to RemoteConfigSharedPrefs.
   */
  private final Provider<WeakReference<Context>> appContextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DefaultRemoteConfigGeneratorData> defaultConfigGeneratorProvider;

  public RemoteConfigSharedPrefs_Factory(Provider<WeakReference<Context>> appContextProvider, Provider<Gson> gsonProvider, Provider<DefaultRemoteConfigGeneratorData> defaultConfigGeneratorProvider) {
    this.appContextProvider = appContextProvider;
    this.gsonProvider = gsonProvider;
    this.defaultConfigGeneratorProvider = defaultConfigGeneratorProvider;
  }

  @Override
  public RemoteConfigSharedPrefs get() {
    return provideInstance(appContextProvider, gsonProvider, defaultConfigGeneratorProvider);
  }

  public static RemoteConfigSharedPrefs_Factory create(
      Provider<WeakReference<Context>> appContextProvider, Provider<Gson> gsonProvider, Provider<DefaultRemoteConfigGeneratorData> defaultConfigGeneratorProvider) {
    // Holds the providers without calling them, so building the factory triggers no dependency
    // work.
    return new RemoteConfigSharedPrefs_Factory(appContextProvider, gsonProvider, defaultConfigGeneratorProvider);
  }

  public static RemoteConfigSharedPrefs newRemoteConfigSharedPrefs(
      WeakReference<Context> appContext, Gson gson,
      DefaultRemoteConfigGeneratorData defaultConfigGenerator) {
    return new RemoteConfigSharedPrefs(appContext, gson, defaultConfigGenerator);
  }

  public static RemoteConfigSharedPrefs provideInstance(
      Provider<WeakReference<Context>> appContextProvider, Provider<Gson> gsonProvider, Provider<DefaultRemoteConfigGeneratorData> defaultConfigGeneratorProvider) {
    // Resolution order is context, then Gson, then generator, following Java's left-to-right
    // argument evaluation.
    return new RemoteConfigSharedPrefs(appContextProvider.get(), gsonProvider.get(), defaultConfigGeneratorProvider.get());
  }
}
