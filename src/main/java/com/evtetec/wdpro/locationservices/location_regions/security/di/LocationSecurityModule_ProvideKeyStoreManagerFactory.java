/*
 * Exposes the provideKeyStoreManager method of LocationSecurityModule to Dagger as a Factory of
 * the KeyStoreManager interface. get resolves a KeyStoreManagerImpl from its provider and hands
 * it, with the module, to proxyProvideKeyStoreManager. That method calls the module and rejects a
 * null result.
 */
package com.evtetec.wdpro.locationservices.location_regions.security.di;

import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManager;
import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManagerImpl;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationSecurityModule_ProvideKeyStoreManagerFactory implements Factory<KeyStoreManager> {
  /**
   * Held for the factory's lifetime, so every get calls the same module object.
   */
  private final LocationSecurityModule module;

  private final Provider<KeyStoreManagerImpl> keyStoreManagerImplProvider;

  public LocationSecurityModule_ProvideKeyStoreManagerFactory(LocationSecurityModule module,
      Provider<KeyStoreManagerImpl> keyStoreManagerImplProvider) {
    this.module = module;
    this.keyStoreManagerImplProvider = keyStoreManagerImplProvider;
  }

  @Override
  public KeyStoreManager get() {
    return provideInstance(module, keyStoreManagerImplProvider);
  }

  public static LocationSecurityModule_ProvideKeyStoreManagerFactory create(
      LocationSecurityModule module, Provider<KeyStoreManagerImpl> keyStoreManagerImplProvider) {
    return new LocationSecurityModule_ProvideKeyStoreManagerFactory(module, keyStoreManagerImplProvider);
  }

  public static KeyStoreManager provideInstance(LocationSecurityModule module,
      Provider<KeyStoreManagerImpl> keyStoreManagerImplProvider) {
    return proxyProvideKeyStoreManager(module, keyStoreManagerImplProvider.get());
  }

  public static KeyStoreManager proxyProvideKeyStoreManager(LocationSecurityModule instance,
      KeyStoreManagerImpl keyStoreManagerImpl) {
    // Objects.requireNonNull throws a NullPointerException with this message if the module method
    // returns null, so consumers of KeyStoreManager never receive null through this path.
    return Objects.requireNonNull(instance.provideKeyStoreManager(keyStoreManagerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
