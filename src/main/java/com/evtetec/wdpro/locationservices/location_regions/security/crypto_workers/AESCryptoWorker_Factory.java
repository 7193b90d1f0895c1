/*
 * Supplies AESCryptoWorker objects for Dagger through one shared factory with no state; create
 * returns that shared factory, while get and both static builders construct a new worker on each
 * call.
 */
package com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers;

import dagger.internal.Factory;

public final class AESCryptoWorker_Factory implements Factory<AESCryptoWorker> {
  private static final AESCryptoWorker_Factory INSTANCE = new AESCryptoWorker_Factory();

  @Override
  public AESCryptoWorker get() {
    return provideInstance();
  }

  public static AESCryptoWorker_Factory create() {
    return INSTANCE;
  }

  public static AESCryptoWorker newAESCryptoWorker() {
    return new AESCryptoWorker();
  }

  public static AESCryptoWorker provideInstance() {
    return new AESCryptoWorker();
  }
}
