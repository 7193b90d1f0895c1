/*
 * Constructs DefaultRemoteConfigGeneratorData from a DefaultRemoteConfigHolderProvider and a
 * mapper that turns ClientConfig into ClientConfigData. It calls the class constructor directly,
 * unlike the module factory that produces the same type through
 * provideDefaultRemoteConfigGeneratorData with a DefaultRemoteConfigGeneratorDataMapper. Each
 * get() resolves both providers and builds a new object.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataMapper;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.DefaultRemoteConfigHolderProvider;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigData;
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultRemoteConfigGeneratorData_Factory implements Factory<DefaultRemoteConfigGeneratorData> {
  private final Provider<DefaultRemoteConfigHolderProvider> holderProvider;

  /**
   * Typed as the generic DataMapper with ClientConfig as input and ClientConfigData as output, so
   * any mapper of that shape can be bound here.
   */
  private final Provider<DataMapper<ClientConfig, ClientConfigData>> mapperProvider;

  public DefaultRemoteConfigGeneratorData_Factory(
      Provider<DefaultRemoteConfigHolderProvider> holderProvider,
      Provider<DataMapper<ClientConfig, ClientConfigData>> mapperProvider) {
    this.holderProvider = holderProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DefaultRemoteConfigGeneratorData get() {
    return provideInstance(holderProvider, mapperProvider);
  }

  public static DefaultRemoteConfigGeneratorData_Factory create(
      Provider<DefaultRemoteConfigHolderProvider> holderProvider,
      Provider<DataMapper<ClientConfig, ClientConfigData>> mapperProvider) {
    return new DefaultRemoteConfigGeneratorData_Factory(holderProvider, mapperProvider);
  }

  public static DefaultRemoteConfigGeneratorData newDefaultRemoteConfigGeneratorData(
      DefaultRemoteConfigHolderProvider holderProvider, DataMapper<ClientConfig, ClientConfigData> mapper) {
    return new DefaultRemoteConfigGeneratorData(holderProvider, mapper);
  }

  public static DefaultRemoteConfigGeneratorData provideInstance(
      Provider<DefaultRemoteConfigHolderProvider> holderProvider,
      Provider<DataMapper<ClientConfig, ClientConfigData>> mapperProvider) {
    // The holder provider is resolved before the mapper, and a new generator is returned per call,
    // so whatever state a generator keeps is not shared between calls.
    return new DefaultRemoteConfigGeneratorData(holderProvider.get(), mapperProvider.get());
  }
}
