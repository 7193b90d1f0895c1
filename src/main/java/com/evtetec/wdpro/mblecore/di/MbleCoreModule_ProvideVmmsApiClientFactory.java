/*
 * Binds VmmsApiClient to VmmsApiClientImpl for injection. A request flows from get() to
 * provideInstance, which takes an impl from implProvider. It then goes to
 * proxyProvideVmmsApiClient, which hands the impl to the module and returns the module's
 * VmmsApiClient. Neither the impl nor the result is cached here.
 */
package com.evtetec.wdpro.mblecore.di;

import com.evtetec.wdpro.mblecore.api.VmmsApiClient;
import com.evtetec.wdpro.mblecore.api.VmmsApiClientImpl;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class MbleCoreModule_ProvideVmmsApiClientFactory implements Factory<VmmsApiClient> {
  private final MbleCoreModule module;

  private final Provider<VmmsApiClientImpl> implProvider;

  public MbleCoreModule_ProvideVmmsApiClientFactory(MbleCoreModule module,
      Provider<VmmsApiClientImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public VmmsApiClient get() {
    return provideInstance(module, implProvider);
  }

  public static VmmsApiClient provideInstance(MbleCoreModule module,
      Provider<VmmsApiClientImpl> implProvider) {
    return proxyProvideVmmsApiClient(module, implProvider.get());
  }

  public static MbleCoreModule_ProvideVmmsApiClientFactory create(MbleCoreModule module,
      Provider<VmmsApiClientImpl> implProvider) {
    return new MbleCoreModule_ProvideVmmsApiClientFactory(module, implProvider);
  }

  /**
   * Takes the concrete impl. The module method decides which client is returned, and a null result
   * is rejected.
   */
  public static VmmsApiClient proxyProvideVmmsApiClient(MbleCoreModule instance,
      VmmsApiClientImpl impl) {
    return Objects.requireNonNull(instance.provideVmmsApiClient(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
