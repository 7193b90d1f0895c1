/*
 * Supplies VmmsManager through dagger's Factory interface. Each get() reads a ProxyFactory and an
 * implementation from their providers and returns what the module's provideVmmsManager makes of
 * them, the proxy rather than the implementation.
 */
package com.evtetec.wdpro.mblecore.di;

import com.evtetec.wdpro.mblecore.api.VmmsManager;
import com.evtetec.wdpro.midichlorian.ProxyFactory;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class MbleCoreModule_ProvideVmmsManagerFactory implements Factory<VmmsManager> {

  private final MbleCoreModule module;
  private final Provider<ProxyFactory> proxyFactoryProvider;
  /**
   * The wildcard lets this provider yield any VmmsManager subtype, matching the type of the
   * module's parameter.
   */
  private final Provider<? extends VmmsManager> implProvider;

  public MbleCoreModule_ProvideVmmsManagerFactory(MbleCoreModule module, Provider<ProxyFactory> proxyFactoryProvider,
      Provider<? extends VmmsManager> implProvider) {
    this.module = module;
    this.proxyFactoryProvider = proxyFactoryProvider;
    this.implProvider = implProvider;
  }

  @Override
  public VmmsManager get() {
    // requireNonNull turns a null from the module into a NullPointerException at this point.
    return Objects.requireNonNull(module.provideVmmsManager(proxyFactoryProvider.get(), implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MbleCoreModule_ProvideVmmsManagerFactory create(MbleCoreModule module,
      Provider<ProxyFactory> proxyFactoryProvider, Provider<? extends VmmsManager> implProvider) {
    return new MbleCoreModule_ProvideVmmsManagerFactory(module, proxyFactoryProvider, implProvider);
  }
}
