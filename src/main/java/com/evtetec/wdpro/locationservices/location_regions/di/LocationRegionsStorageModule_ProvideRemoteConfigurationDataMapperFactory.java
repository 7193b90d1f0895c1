/*
 * Supplies the RemoteConfigDataMapper from the module's no-argument
 * provideRemoteConfigurationDataMapper. The call goes from get() through provideInstance to the
 * static proxy, which calls the module and rejects null.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigDataMapper;

import dagger.internal.Factory;

import java.util.Objects;

public final class LocationRegionsStorageModule_ProvideRemoteConfigurationDataMapperFactory
    implements Factory<RemoteConfigDataMapper> {
  private final LocationRegionsStorageModule module;

  public LocationRegionsStorageModule_ProvideRemoteConfigurationDataMapperFactory(
      LocationRegionsStorageModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigDataMapper get() {
    // The factory has no state besides the module, so every get() simply asks the module again for
    // a mapper.
    return provideInstance(module);
  }

  public static LocationRegionsStorageModule_ProvideRemoteConfigurationDataMapperFactory create(
      LocationRegionsStorageModule module) {
    return new LocationRegionsStorageModule_ProvideRemoteConfigurationDataMapperFactory(module);
  }

  public static RemoteConfigDataMapper provideInstance(LocationRegionsStorageModule module) {
    return proxyProvideRemoteConfigurationDataMapper(module);
  }

  public static RemoteConfigDataMapper proxyProvideRemoteConfigurationDataMapper(
      LocationRegionsStorageModule instance) {
    // A null mapper from the module throws a NullPointerException with this message rather than
    // being handed to dependents.
    return Objects.requireNonNull(instance.provideRemoteConfigurationDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
