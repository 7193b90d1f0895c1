/*
 * Resolves an MbleCoreEnvironment for injection from an MbleCoreModule and a provider of
 * MbleCoreFeatureConfig. Control runs from get() to provideInstance, then to
 * proxyProvideMbleEnvironment, then to the module's provideMbleEnvironment, and the config is
 * fetched from its provider on each pass. The two final fields are the only state and are set once
 * in the constructor.
 */
package com.evtetec.wdpro.mblecore.di;

import com.evtetec.wdpro.mblecore.common.MbleCoreEnvironment;
import com.evtetec.wdpro.mblecore.common.MbleCoreFeatureConfig;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class MbleCoreModule_ProvideMbleEnvironmentFactory implements Factory<MbleCoreEnvironment> {
  private final MbleCoreModule module;

  private final Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider;

  public MbleCoreModule_ProvideMbleEnvironmentFactory(MbleCoreModule module,
      Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider) {
    this.module = module;
    this.mbleFeatureConfigProvider = mbleFeatureConfigProvider;
  }

  @Override
  public MbleCoreEnvironment get() {
    return provideInstance(module, mbleFeatureConfigProvider);
  }

  public static MbleCoreEnvironment provideInstance(MbleCoreModule module,
      Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider) {
    // The config provider is queried here and not at construction, so the config is resolved only
    // when an environment is requested.
    return proxyProvideMbleEnvironment(module, mbleFeatureConfigProvider.get());
  }

  public static MbleCoreModule_ProvideMbleEnvironmentFactory create(MbleCoreModule module,
      Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider) {
    return new MbleCoreModule_ProvideMbleEnvironmentFactory(module, mbleFeatureConfigProvider);
  }

  public static MbleCoreEnvironment proxyProvideMbleEnvironment(MbleCoreModule instance,
      MbleCoreFeatureConfig mbleFeatureConfig) {
    // A null result fails fast with NullPointerException and this message.
    return Objects.requireNonNull(instance.provideMbleEnvironment(mbleFeatureConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
