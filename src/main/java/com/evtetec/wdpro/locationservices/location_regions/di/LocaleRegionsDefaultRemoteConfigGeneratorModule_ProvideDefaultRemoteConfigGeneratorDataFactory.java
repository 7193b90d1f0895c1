/*
 * Produces DefaultRemoteConfigGeneratorData by calling provideDefaultRemoteConfigGeneratorData on
 * a LocaleRegionsDefaultRemoteConfigGeneratorModule instance. get() routes through
 * provideInstance, which resolves the holder provider and the mapper, then through the proxy
 * method, which invokes the module and rejects a null result. The module instance is fixed when
 * the factory is built, while the two dependencies are fetched afresh on every get().
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.DefaultRemoteConfigHolderProvider;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator.DefaultRemoteConfigGeneratorData;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator.DefaultRemoteConfigGeneratorDataMapper;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorDataFactory implements Factory<DefaultRemoteConfigGeneratorData> {
  /**
   * The same module object is used for every call, so any state the module holds persists across
   * get() calls.
   */
  private final LocaleRegionsDefaultRemoteConfigGeneratorModule module;

  private final Provider<DefaultRemoteConfigHolderProvider> holderProvider;

  /**
   * Bound to the concrete DefaultRemoteConfigGeneratorDataMapper, not to the generic DataMapper
   * that DefaultRemoteConfigGeneratorData_Factory takes.
   */
  private final Provider<DefaultRemoteConfigGeneratorDataMapper> mapperProvider;

  public LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorDataFactory(
      LocaleRegionsDefaultRemoteConfigGeneratorModule module,
      Provider<DefaultRemoteConfigHolderProvider> holderProvider,
      Provider<DefaultRemoteConfigGeneratorDataMapper> mapperProvider) {
    this.module = module;
    this.holderProvider = holderProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DefaultRemoteConfigGeneratorData get() {
    return provideInstance(module, holderProvider, mapperProvider);
  }

  public static LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorDataFactory create(
      LocaleRegionsDefaultRemoteConfigGeneratorModule module,
      Provider<DefaultRemoteConfigHolderProvider> holderProvider,
      Provider<DefaultRemoteConfigGeneratorDataMapper> mapperProvider) {
    return new LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorDataFactory(module, holderProvider, mapperProvider);
  }

  public static DefaultRemoteConfigGeneratorData provideInstance(
      LocaleRegionsDefaultRemoteConfigGeneratorModule module,
      Provider<DefaultRemoteConfigHolderProvider> holderProvider,
      Provider<DefaultRemoteConfigGeneratorDataMapper> mapperProvider) {
    // Dependencies are resolved before the module method runs, so a failing provider stops the
    // call before the module is touched.
    return proxyProvideDefaultRemoteConfigGeneratorData(module, holderProvider.get(), mapperProvider.get());
  }

  public static DefaultRemoteConfigGeneratorData proxyProvideDefaultRemoteConfigGeneratorData(
      LocaleRegionsDefaultRemoteConfigGeneratorModule instance,
      DefaultRemoteConfigHolderProvider holderProvider, DefaultRemoteConfigGeneratorDataMapper mapper) {
    DefaultRemoteConfigGeneratorData data = instance.provideDefaultRemoteConfigGeneratorData(holderProvider, mapper);
    // A null from the module throws NullPointerException with this message, so callers never
    // receive null.
    Objects.requireNonNull(data, "Cannot return null from a non-@Nullable @Provides method");
    return data;
  }
}
