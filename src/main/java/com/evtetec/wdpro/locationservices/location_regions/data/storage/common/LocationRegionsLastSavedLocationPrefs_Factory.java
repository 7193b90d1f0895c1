/*
 * Builds LocationRegionsLastSavedLocationPrefs objects for Dagger from four providers: a weak
 * reference to the app context, a KeyStoreManager, an AESCryptoWorker and a Gson. The providers
 * are stored when the factory is made, and nothing is read from them until get() runs. get() hands
 * them to the static provideInstance, which reads one value from each provider and passes the
 * values to the constructor in a fixed order. Every get() therefore returns a new object built
 * from what the providers return at that moment. newLocationRegionsLastSavedLocationPrefs skips
 * the providers for callers that already hold all four dependencies.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.common;

import android.content.Context;

import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManager;
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.AESCryptoWorker;
import com.google.gson.Gson;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

public final class LocationRegionsLastSavedLocationPrefs_Factory implements Factory<LocationRegionsLastSavedLocationPrefs> {
  /**
   * The provider yields a WeakReference, not the Context itself, so this value never holds the
   * Context strongly.
   */
  private final Provider<WeakReference<Context>> appContextProvider;

  private final Provider<KeyStoreManager> keyStoreManagerProvider;

  private final Provider<AESCryptoWorker> cryptoWorkerProvider;

  private final Provider<Gson> gsonProvider;

  public LocationRegionsLastSavedLocationPrefs_Factory(
      Provider<WeakReference<Context>> appContextProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<AESCryptoWorker> cryptoWorkerProvider, Provider<Gson> gsonProvider) {
    this.appContextProvider = appContextProvider;
    this.keyStoreManagerProvider = keyStoreManagerProvider;
    this.cryptoWorkerProvider = cryptoWorkerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocationRegionsLastSavedLocationPrefs get() {
    // Nothing is cached between calls, so two calls to get() return two separate instances.
    return provideInstance(appContextProvider, keyStoreManagerProvider, cryptoWorkerProvider, gsonProvider);
  }

  public static LocationRegionsLastSavedLocationPrefs_Factory create(
      Provider<WeakReference<Context>> appContextProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<AESCryptoWorker> cryptoWorkerProvider, Provider<Gson> gsonProvider) {
    return new LocationRegionsLastSavedLocationPrefs_Factory(appContextProvider, keyStoreManagerProvider, cryptoWorkerProvider, gsonProvider);
  }

  public static LocationRegionsLastSavedLocationPrefs newLocationRegionsLastSavedLocationPrefs(
      WeakReference<Context> appContext, KeyStoreManager keyStoreManager,
      AESCryptoWorker cryptoWorker, Gson gson) {
    return new LocationRegionsLastSavedLocationPrefs(appContext, keyStoreManager, cryptoWorker, gson);
  }

  public static LocationRegionsLastSavedLocationPrefs provideInstance(
      Provider<WeakReference<Context>> appContextProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<AESCryptoWorker> cryptoWorkerProvider, Provider<Gson> gsonProvider) {
    // Java evaluates arguments left to right, so the context provider is queried first and the
    // Gson provider last. If any provider throws, construction stops and no instance is made.
    return new LocationRegionsLastSavedLocationPrefs(appContextProvider.get(), keyStoreManagerProvider.get(), cryptoWorkerProvider.get(), gsonProvider.get());
  }
}
