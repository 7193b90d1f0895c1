/*
 * Builds ActiveConfigThresholdManager objects for the dependency graph from a threshold retriever
 * and an event logger. The stored providers are resolved anew on every get(), so each call yields
 * a new manager. create() wraps providers into a factory, while the static builders skip the
 * factory when callers already hold the objects.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.retriever.ClientConfigThresholdDTORetriever;
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveConfigThresholdManager_Factory implements Factory<ActiveConfigThresholdManager> {
  private final Provider<ClientConfigThresholdDTORetriever> configRetrieverProvider;

  private final Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider;

  public ActiveConfigThresholdManager_Factory(
      Provider<ClientConfigThresholdDTORetriever> configRetrieverProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider) {
    this.configRetrieverProvider = configRetrieverProvider;
    this.disneyLocationEventLoggerProvider = disneyLocationEventLoggerProvider;
  }

  @Override
  public ActiveConfigThresholdManager get() {
    // Delegates to provideInstance so that instance and static construction share one path.
    return provideInstance(configRetrieverProvider, disneyLocationEventLoggerProvider);
  }

  public static ActiveConfigThresholdManager_Factory create(
      Provider<ClientConfigThresholdDTORetriever> configRetrieverProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider) {
    return new ActiveConfigThresholdManager_Factory(configRetrieverProvider, disneyLocationEventLoggerProvider);
  }

  public static ActiveConfigThresholdManager newActiveConfigThresholdManager(
      ClientConfigThresholdDTORetriever configRetriever,
      DisneyLocationEventLogger disneyLocationEventLogger) {
    // For callers that already hold both dependencies; no provider is consulted.
    return new ActiveConfigThresholdManager(configRetriever, disneyLocationEventLogger);
  }

  public static ActiveConfigThresholdManager provideInstance(
      Provider<ClientConfigThresholdDTORetriever> configRetrieverProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider) {
    // Java evaluates arguments left to right, so the retriever is resolved before the logger; a
    // provider that throws aborts construction before the manager exists.
    return new ActiveConfigThresholdManager(configRetrieverProvider.get(), disneyLocationEventLoggerProvider.get());
  }
}
