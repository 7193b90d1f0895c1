/*
 * Supplies RSACryptoWorker objects for Dagger through one shared factory with no state; create
 * returns that shared factory, while get and both static builders construct a new worker on each
 * call.
 */
package com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers;

import dagger.internal.Factory;

public final class RSACryptoWorker_Factory implements Factory<RSACryptoWorker> {
  private static final RSACryptoWorker_Factory INSTANCE = new RSACryptoWorker_Factory();

  @Override
  public RSACryptoWorker get() {
    return provideInstance();
  }

  public static RSACryptoWorker_Factory create() {
    return INSTANCE;
  }

  public static RSACryptoWorker newRSACryptoWorker() {
    return new RSACryptoWorker();
  }

  public static RSACryptoWorker provideInstance() {
    return new RSACryptoWorker();
  }
}
