/*
 * Creates DefaultRemoteConfigGeneratorServices through the module's
 * provideDefaultRemoteConfigGenerator, feeding it a DefaultRemoteConfigHolderProvider. That holder
 * type also feeds DefaultRemoteConfigGeneratorData, so both the services and the data side of
 * default config generation depend on it. Each get() fetches the holder anew and calls the module
 * once.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.DefaultRemoteConfigHolderProvider;
import com.evtetec.wdpro.locationservices.location_regions.services.client.remote_config.default_config_generator.DefaultRemoteConfigGeneratorServices;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorFactory implements Factory<DefaultRemoteConfigGeneratorServices> {
  private final LocaleRegionsDefaultRemoteConfigGeneratorModule module;

  /**
   * Resolved on every call rather than at construction, so the factory can be built before any
   * holder exists.
   */
  private final Provider<DefaultRemoteConfigHolderProvider> holderProvider;

  public LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorFactory(
      LocaleRegionsDefaultRemoteConfigGeneratorModule module,
      Provider<DefaultRemoteConfigHolderProvider> holderProvider) {
    this.module = module;
    this.holderProvider = holderProvider;
  }

  @Override
  public DefaultRemoteConfigGeneratorServices get() {
    return provideInstance(module, holderProvider);
  }

  public static LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorFactory create(
      LocaleRegionsDefaultRemoteConfigGeneratorModule module,
      Provider<DefaultRemoteConfigHolderProvider> holderProvider) {
    return new LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorFactory(module, holderProvider);
  }

  public static DefaultRemoteConfigGeneratorServices provideInstance(
      LocaleRegionsDefaultRemoteConfigGeneratorModule module,
      Provider<DefaultRemoteConfigHolderProvider> holderProvider) {
    // The holder is fetched first, and the module method runs only once that succeeds.
    return proxyProvideDefaultRemoteConfigGenerator(module, holderProvider.get());
  }

  public static DefaultRemoteConfigGeneratorServices proxyProvideDefaultRemoteConfigGenerator(
      LocaleRegionsDefaultRemoteConfigGeneratorModule instance,
      DefaultRemoteConfigHolderProvider holderProvider) {
    DefaultRemoteConfigGeneratorServices services = instance.provideDefaultRemoteConfigGenerator(holderProvider);
    // A null from the module surfaces as a NullPointerException here, instead of later in whatever
    // code consumes the services.
    Objects.requireNonNull(services, "Cannot return null from a non-@Nullable @Provides method");
    return services;
  }
}
