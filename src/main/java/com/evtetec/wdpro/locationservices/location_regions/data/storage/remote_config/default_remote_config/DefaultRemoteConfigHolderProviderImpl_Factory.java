/*
 * Builds DefaultRemoteConfigHolderProviderImpl objects, whose only dependency is DeviceInfo. get()
 * and provideInstance read the DeviceInfo provider on each call and return a new holder provider
 * every time, while newDefaultRemoteConfigHolderProviderImpl takes a DeviceInfo directly.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config;

import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultRemoteConfigHolderProviderImpl_Factory implements Factory<DefaultRemoteConfigHolderProviderImpl> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  public DefaultRemoteConfigHolderProviderImpl_Factory(Provider<DeviceInfo> deviceInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public DefaultRemoteConfigHolderProviderImpl get() {
    return provideInstance(deviceInfoProvider);
  }

  public static DefaultRemoteConfigHolderProviderImpl_Factory create(
      Provider<DeviceInfo> deviceInfoProvider) {
    return new DefaultRemoteConfigHolderProviderImpl_Factory(deviceInfoProvider);
  }

  public static DefaultRemoteConfigHolderProviderImpl newDefaultRemoteConfigHolderProviderImpl(
      DeviceInfo deviceInfo) {
    return new DefaultRemoteConfigHolderProviderImpl(deviceInfo);
  }

  public static DefaultRemoteConfigHolderProviderImpl provideInstance(
      Provider<DeviceInfo> deviceInfoProvider) {
    // The resolved DeviceInfo is handed to the constructor as the provider returned it, with no
    // checks in this factory.
    return new DefaultRemoteConfigHolderProviderImpl(deviceInfoProvider.get());
  }
}
