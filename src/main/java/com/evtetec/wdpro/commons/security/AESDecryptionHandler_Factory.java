/*
 * Builds AESDecryptionHandler instances for dependency injection by reading a Context from its
 * provider on every get call. newAESDecryptionHandler skips the provider and takes a Context
 * directly.
 */
package com.evtetec.wdpro.commons.security;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AESDecryptionHandler_Factory implements Factory<AESDecryptionHandler> {
  public final Provider<Context> contextProvider;

  public AESDecryptionHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AESDecryptionHandler get() {
    return provideInstance(contextProvider);
  }

  public static AESDecryptionHandler_Factory create(Provider<Context> contextProvider) {
    return new AESDecryptionHandler_Factory(contextProvider);
  }

  public static AESDecryptionHandler newAESDecryptionHandler(Context context) {
    return new AESDecryptionHandler(context);
  }

  public static AESDecryptionHandler provideInstance(Provider<Context> contextProvider) {
    // A new handler is constructed on each call; the factory keeps no instance.
    return new AESDecryptionHandler(contextProvider.get());
  }
}
