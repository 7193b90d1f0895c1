/*
 * Builds MbleCoreToggles from an MbleCoreFeatureConfig for injection. get() forwards to
 * provideInstance, which asks the config provider for a value on every call and passes it to
 * proxyProvideMbleCoreToggles. That method calls the module's provideMbleCoreToggles and checks
 * that the result is non-null. No instance is kept, so each get() returns whatever the module
 * produces on that call.
 */
package com.evtetec.wdpro.mblecore.di;

import com.evtetec.wdpro.mblecore.common.MbleCoreFeatureConfig;
import com.evtetec.wdpro.mblecore.common.MbleCoreToggles;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class MbleCoreModule_ProvideMbleCoreTogglesFactory implements Factory<MbleCoreToggles> {
  private final MbleCoreModule module;

  private final Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider;

  public MbleCoreModule_ProvideMbleCoreTogglesFactory(MbleCoreModule module,
      Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider) {
    this.module = module;
    this.mbleFeatureConfigProvider = mbleFeatureConfigProvider;
  }

  @Override
  public MbleCoreToggles get() {
    return provideInstance(module, mbleFeatureConfigProvider);
  }

  public static MbleCoreToggles provideInstance(MbleCoreModule module,
      Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider) {
    return proxyProvideMbleCoreToggles(module, mbleFeatureConfigProvider.get());
  }

  /**
   * Equivalent to calling the constructor: it stores the same module and provider without
   * resolving either of them.
   */
  public static MbleCoreModule_ProvideMbleCoreTogglesFactory create(MbleCoreModule module,
      Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider) {
    return new MbleCoreModule_ProvideMbleCoreTogglesFactory(module, mbleFeatureConfigProvider);
  }

  public static MbleCoreToggles proxyProvideMbleCoreToggles(MbleCoreModule instance,
      MbleCoreFeatureConfig mbleFeatureConfig) {
    // Throws NullPointerException with this message when the module method returns null.
    return Objects.requireNonNull(instance.provideMbleCoreToggles(mbleFeatureConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
