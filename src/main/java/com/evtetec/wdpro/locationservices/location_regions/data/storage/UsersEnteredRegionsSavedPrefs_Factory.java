/*
 * Builds UsersEnteredRegionsSavedPrefs objects from four injected providers: a weakly referenced
 * Android Context, a KeyStoreManager, an AESCryptoWorker and a Gson. The factory keeps only the
 * providers. Each get() delegates to provideInstance, which asks every provider for one value and
 * passes the four results to the constructor in that order. A new prefs object is built on every
 * call, and the providers decide whether its dependencies are shared.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage;

import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManager;
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.AESCryptoWorker;

import com.google.gson.Gson;

public final class UsersEnteredRegionsSavedPrefs_Factory implements dagger.internal.Factory<UsersEnteredRegionsSavedPrefs> {
  /**
   * The Context arrives inside a WeakReference, so neither this provider nor the built prefs
   * object keeps that Context from being garbage collected by itself.
   */
  private final javax.inject.Provider<java.lang.ref.WeakReference<android.content.Context>> appContextProvider;

  private final javax.inject.Provider<KeyStoreManager> keyStoreManagerProvider;

  private final javax.inject.Provider<AESCryptoWorker> cryptoWorkerProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public UsersEnteredRegionsSavedPrefs_Factory(
      javax.inject.Provider<java.lang.ref.WeakReference<android.content.Context>> appContextProvider,
      javax.inject.Provider<KeyStoreManager> keyStoreManagerProvider,
      javax.inject.Provider<AESCryptoWorker> cryptoWorkerProvider, javax.inject.Provider<Gson> gsonProvider) {
    this.appContextProvider = appContextProvider;
    this.keyStoreManagerProvider = keyStoreManagerProvider;
    this.cryptoWorkerProvider = cryptoWorkerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static UsersEnteredRegionsSavedPrefs_Factory create(
      javax.inject.Provider<java.lang.ref.WeakReference<android.content.Context>> appContextProvider,
      javax.inject.Provider<KeyStoreManager> keyStoreManagerProvider,
      javax.inject.Provider<AESCryptoWorker> cryptoWorkerProvider, javax.inject.Provider<Gson> gsonProvider) {
    return new UsersEnteredRegionsSavedPrefs_Factory(appContextProvider, keyStoreManagerProvider, cryptoWorkerProvider, gsonProvider);
  }

  /**
   * Skips the providers and builds from values the caller already holds; the argument order must
   * match the constructor.
   */
  public static UsersEnteredRegionsSavedPrefs newUsersEnteredRegionsSavedPrefs(
      java.lang.ref.WeakReference<android.content.Context> appContext, KeyStoreManager keyStoreManager,
      AESCryptoWorker cryptoWorker, Gson gson) {
    return new UsersEnteredRegionsSavedPrefs(appContext, keyStoreManager, cryptoWorker, gson);
  }

  public static UsersEnteredRegionsSavedPrefs provideInstance(
      javax.inject.Provider<java.lang.ref.WeakReference<android.content.Context>> appContextProvider,
      javax.inject.Provider<KeyStoreManager> keyStoreManagerProvider,
      javax.inject.Provider<AESCryptoWorker> cryptoWorkerProvider, javax.inject.Provider<Gson> gsonProvider) {
    // Java evaluates arguments left to right, so the providers are queried in the order context,
    // key store manager, crypto worker, Gson.
    return new UsersEnteredRegionsSavedPrefs(appContextProvider.get(), keyStoreManagerProvider.get(), cryptoWorkerProvider.get(), gsonProvider.get());
  }

  @Override
  public UsersEnteredRegionsSavedPrefs get() {
    return provideInstance(appContextProvider, keyStoreManagerProvider, cryptoWorkerProvider, gsonProvider);
  }
}
