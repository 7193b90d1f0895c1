/*
 * Supplies ClientConfigThresholdDTORetriever, which needs no dependencies, so one factory instance
 * serves all callers while get() still returns a new retriever each time.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.retriever;

import dagger.internal.Factory;

public final class ClientConfigThresholdDTORetriever_Factory implements Factory<ClientConfigThresholdDTORetriever> {
  /**
   * Returned by every create() call, since the factory has no fields that could differ between
   * callers.
   */
  private static final ClientConfigThresholdDTORetriever_Factory INSTANCE = new ClientConfigThresholdDTORetriever_Factory();

  @Override
  public ClientConfigThresholdDTORetriever get() {
    return provideInstance();
  }

  public static ClientConfigThresholdDTORetriever_Factory create() {
    return INSTANCE;
  }

  public static ClientConfigThresholdDTORetriever newClientConfigThresholdDTORetriever() {
    return new ClientConfigThresholdDTORetriever();
  }

  public static ClientConfigThresholdDTORetriever provideInstance() {
    return new ClientConfigThresholdDTORetriever();
  }
}
