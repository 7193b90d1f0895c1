/*
 * Obtains a DefaultRemoteConfigGeneratorDataMapper from the module's
 * provideDefaultRemoteConfigGeneratorDataMapper, which takes no arguments, so the only stored
 * state is the module instance. Each get() calls the module method again, and the module decides
 * whether that returns a new or a shared mapper.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator.DefaultRemoteConfigGeneratorDataMapper;

import dagger.internal.Factory;

import java.util.Objects;

public final class LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorDataMapperFactory implements Factory<DefaultRemoteConfigGeneratorDataMapper> {
  private final LocaleRegionsDefaultRemoteConfigGeneratorModule module;

  public LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorDataMapperFactory(
      LocaleRegionsDefaultRemoteConfigGeneratorModule module) {
    this.module = module;
  }

  @Override
  public DefaultRemoteConfigGeneratorDataMapper get() {
    return provideInstance(module);
  }

  public static LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorDataMapperFactory create(
      LocaleRegionsDefaultRemoteConfigGeneratorModule module) {
    // The module must be supplied by the caller; the factory does not create one.
    return new LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorDataMapperFactory(module);
  }

  public static DefaultRemoteConfigGeneratorDataMapper provideInstance(
      LocaleRegionsDefaultRemoteConfigGeneratorModule module) {
    return proxyProvideDefaultRemoteConfigGeneratorDataMapper(module);
  }

  public static DefaultRemoteConfigGeneratorDataMapper proxyProvideDefaultRemoteConfigGeneratorDataMapper(
      LocaleRegionsDefaultRemoteConfigGeneratorModule instance) {
    DefaultRemoteConfigGeneratorDataMapper mapper = instance.provideDefaultRemoteConfigGeneratorDataMapper();
    // Guards against a null return: requireNonNull throws NullPointerException carrying the
    // message, and otherwise the mapper passes through unchanged.
    Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
    return mapper;
  }
}
