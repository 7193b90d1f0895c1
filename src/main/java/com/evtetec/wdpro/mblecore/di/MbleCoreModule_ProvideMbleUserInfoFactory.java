/*
 * Produces MbleUserInfo for injection. Each request fetches an MbleCoreFeatureConfig from the
 * stored provider and passes it to the module's provideMbleUserInfo through
 * proxyProvideMbleUserInfo, which rejects null. The factory holds no result between calls.
 */
package com.evtetec.wdpro.mblecore.di;

import com.evtetec.wdpro.mblecore.common.MbleCoreFeatureConfig;
import com.evtetec.wdpro.mblecore.common.MbleUserInfo;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class MbleCoreModule_ProvideMbleUserInfoFactory implements Factory<MbleUserInfo> {
  private final MbleCoreModule module;

  private final Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider;

  public MbleCoreModule_ProvideMbleUserInfoFactory(MbleCoreModule module,
      Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider) {
    this.module = module;
    this.mbleFeatureConfigProvider = mbleFeatureConfigProvider;
  }

  @Override
  public MbleUserInfo get() {
    return provideInstance(module, mbleFeatureConfigProvider);
  }

  /**
   * Usable without a factory instance, for example by a caller that already has the module and the
   * config provider.
   */
  public static MbleUserInfo provideInstance(MbleCoreModule module,
      Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider) {
    return proxyProvideMbleUserInfo(module, mbleFeatureConfigProvider.get());
  }

  public static MbleCoreModule_ProvideMbleUserInfoFactory create(MbleCoreModule module,
      Provider<MbleCoreFeatureConfig> mbleFeatureConfigProvider) {
    return new MbleCoreModule_ProvideMbleUserInfoFactory(module, mbleFeatureConfigProvider);
  }

  public static MbleUserInfo proxyProvideMbleUserInfo(MbleCoreModule instance,
      MbleCoreFeatureConfig mbleFeatureConfig) {
    // The provide method is not marked nullable, so a null return throws NullPointerException with
    // this message.
    return Objects.requireNonNull(instance.provideMbleUserInfo(mbleFeatureConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
