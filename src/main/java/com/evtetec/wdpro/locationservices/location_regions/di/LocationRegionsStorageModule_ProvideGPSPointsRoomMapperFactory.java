/*
 * Supplies the GPSPointsRoomMapper, which the module builds from a Gson instance, a
 * KeyStoreManager and an AESCryptoWorker. get() passes the stored providers to provideInstance,
 * which resolves all three and hands them to proxyProvideGPSPointsRoomMapper. Only that method
 * calls the module, and it refuses a null result.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GPSPointsRoomMapper;
import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManager;
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.AESCryptoWorker;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import com.google.gson.Gson;

public final class LocationRegionsStorageModule_ProvideGPSPointsRoomMapperFactory implements Factory<GPSPointsRoomMapper> {
  private final LocationRegionsStorageModule module;

  /**
   * Providers are kept instead of resolved objects, so constructing the factory creates no Gson,
   * key store manager or crypto worker; they are built only when get() runs.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<KeyStoreManager> keyStoreManagerProvider;

  private final Provider<AESCryptoWorker> aesCryptoWorkerProvider;

  public LocationRegionsStorageModule_ProvideGPSPointsRoomMapperFactory(
      LocationRegionsStorageModule module,
      Provider<Gson> gsonProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<AESCryptoWorker> aesCryptoWorkerProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.keyStoreManagerProvider = keyStoreManagerProvider;
    this.aesCryptoWorkerProvider = aesCryptoWorkerProvider;
  }

  @Override
  public GPSPointsRoomMapper get() {
    return provideInstance(module, gsonProvider, keyStoreManagerProvider, aesCryptoWorkerProvider);
  }

  public static LocationRegionsStorageModule_ProvideGPSPointsRoomMapperFactory create(
      LocationRegionsStorageModule module,
      Provider<Gson> gsonProvider,
      Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<AESCryptoWorker> aesCryptoWorkerProvider) {
    return new LocationRegionsStorageModule_ProvideGPSPointsRoomMapperFactory(module, gsonProvider, keyStoreManagerProvider, aesCryptoWorkerProvider);
  }

  public static GPSPointsRoomMapper provideInstance(LocationRegionsStorageModule module,
      Provider<Gson> gsonProvider, Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<AESCryptoWorker> aesCryptoWorkerProvider) {
    // Resolution runs left to right: Gson, then KeyStoreManager, then AESCryptoWorker. If an
    // earlier provider throws, the later ones are never asked and the module is not called.
    return proxyProvideGPSPointsRoomMapper(module, gsonProvider.get(), keyStoreManagerProvider.get(), aesCryptoWorkerProvider.get());
  }

  public static GPSPointsRoomMapper proxyProvideGPSPointsRoomMapper(
      LocationRegionsStorageModule instance, Gson gson, KeyStoreManager keyStoreManager,
      AESCryptoWorker aesCryptoWorker) {
    // Throws a NullPointerException with this message when the module returns null, so callers of
    // get() never receive a null mapper.
    return Objects.requireNonNull(instance.provideGPSPointsRoomMapper(gson, keyStoreManager, aesCryptoWorker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
