/*
 * Supplies KeyStoreManagerImpl objects for Dagger, resolving an Android Context from its provider
 * at each get and passing it to the KeyStoreManagerImpl constructor.
 */
package com.evtetec.wdpro.locationservices.location_regions.security;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyStoreManagerImpl_Factory implements Factory<KeyStoreManagerImpl> {
  private final Provider<Context> contextProvider;

  public KeyStoreManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyStoreManagerImpl get() {
    return provideInstance(contextProvider);
  }

  public static KeyStoreManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new KeyStoreManagerImpl_Factory(contextProvider);
  }

  public static KeyStoreManagerImpl newKeyStoreManagerImpl(Context context) {
    return new KeyStoreManagerImpl(context);
  }

  /**
   * The Context is fetched at call time rather than when the factory is created, so each new
   * manager receives whatever Context the provider returns at that moment.
   */
  public static KeyStoreManagerImpl provideInstance(Provider<Context> contextProvider) {
    return new KeyStoreManagerImpl(contextProvider.get());
  }
}
