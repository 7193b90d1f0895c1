/*
 * Yields DefaultRemoteConfigHolderProvider by handing DeviceInfo to the module's
 * provideDefaultRemoteConfigHolderProvider. The generator-data and generator-services factories
 * take this holder as a provider, and the holder depends only on DeviceInfo. Every get() resolves
 * DeviceInfo and invokes the module again, returning whatever the module builds after a null
 * check.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceInfo;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.DefaultRemoteConfigHolderProvider;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigHolderProviderFactory implements Factory<DefaultRemoteConfigHolderProvider> {
  private final LocaleRegionsDefaultRemoteConfigGeneratorModule module;

  /**
   * The same DeviceInfo type also feeds DefaultRemoteConfigHolderProviderImpl_Factory, which
   * builds the implementation class without going through the module.
   */
  private final Provider<DeviceInfo> deviceInfoProvider;

  public LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigHolderProviderFactory(
      LocaleRegionsDefaultRemoteConfigGeneratorModule module,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public DefaultRemoteConfigHolderProvider get() {
    return provideInstance(module, deviceInfoProvider);
  }

  public static LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigHolderProviderFactory create(
      LocaleRegionsDefaultRemoteConfigGeneratorModule module,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigHolderProviderFactory(module, deviceInfoProvider);
  }

  public static DefaultRemoteConfigHolderProvider provideInstance(
      LocaleRegionsDefaultRemoteConfigGeneratorModule module, Provider<DeviceInfo> deviceInfoProvider) {
    return proxyProvideDefaultRemoteConfigHolderProvider(module, deviceInfoProvider.get());
  }

  public static DefaultRemoteConfigHolderProvider proxyProvideDefaultRemoteConfigHolderProvider(
      LocaleRegionsDefaultRemoteConfigGeneratorModule instance, DeviceInfo deviceInfo) {
    DefaultRemoteConfigHolderProvider provider = instance.provideDefaultRemoteConfigHolderProvider(deviceInfo);
    // A null result throws NullPointerException with this message, which ends every dependency
    // chain that needed the holder.
    Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
