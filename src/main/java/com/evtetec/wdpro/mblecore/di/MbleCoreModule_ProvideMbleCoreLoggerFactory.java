/*
 * Supplies an MbleCoreLogger for injection by pairing an MbleCoreModule with a provider of
 * MbleCoreFeatureConfig. Each get() call goes through provideInstance, which pulls a config from
 * the provider, and then through proxyProvideMbleCoreLogger, which calls the module and rejects a
 * null result. Nothing is cached, so every call runs the module method again.
 */
package com.evtetec.wdpro.mblecore.di;

import com.evtetec.wdpro.mblecore.common.MbleCoreFeatureConfig;
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class MbleCoreModule_ProvideMbleCoreLoggerFactory implements Factory<MbleCoreLogger> {
  private final MbleCoreModule module;

  private final Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider;

  public MbleCoreModule_ProvideMbleCoreLoggerFactory(MbleCoreModule module,
      Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider) {
    this.module = module;
    this.mbleFeatureConfigProvider = mbleFeatureConfigProvider;
  }

  @Override
  public MbleCoreLogger get() {
    return provideInstance(module, mbleFeatureConfigProvider);
  }

  /**
   * Static, so a caller that already holds the module and the config provider can build a logger
   * without creating a factory object.
   */
  public static MbleCoreLogger provideInstance(MbleCoreModule module,
      Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider) {
    return proxyProvideMbleCoreLogger(module, mbleFeatureConfigProvider.get());
  }

  public static MbleCoreModule_ProvideMbleCoreLoggerFactory create(MbleCoreModule module,
      Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider) {
    return new MbleCoreModule_ProvideMbleCoreLoggerFactory(module, mbleFeatureConfigProvider);
  }

  public static MbleCoreLogger proxyProvideMbleCoreLogger(MbleCoreModule instance,
      MbleCoreFeatureConfig mbleFeatureConfig) {
    // A null from provideMbleCoreLogger throws NullPointerException with this message, so null
    // never reaches injection sites.
    return Objects.requireNonNull(instance.provideMbleCoreLogger(mbleFeatureConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
