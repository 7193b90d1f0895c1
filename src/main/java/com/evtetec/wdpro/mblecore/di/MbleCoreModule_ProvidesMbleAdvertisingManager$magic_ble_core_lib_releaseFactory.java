/*
 * Supplies MbleAdvertisingManager through dagger's Factory interface. Neither provider is read
 * until get() runs. Each call then takes a ProxyFactory and a MbleAdvertisingManagerImpl from them
 * and returns what the module's advertising-manager method builds from them through createProxy.
 */
package com.evtetec.wdpro.mblecore.di;

import com.evtetec.wdpro.mblecore.manager.MbleAdvertisingManager;
import com.evtetec.wdpro.mblecore.manager.MbleAdvertisingManagerImpl;
import com.evtetec.wdpro.midichlorian.ProxyFactory;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class MbleCoreModule_ProvidesMbleAdvertisingManager$magic_ble_core_lib_releaseFactory implements Factory<MbleAdvertisingManager> {

  private final MbleCoreModule module;
  private final Provider<ProxyFactory> proxyFactoryProvider;
  private final Provider<MbleAdvertisingManagerImpl> implProvider;

  public MbleCoreModule_ProvidesMbleAdvertisingManager$magic_ble_core_lib_releaseFactory(MbleCoreModule module, Provider<ProxyFactory> proxyFactoryProvider,
      Provider<MbleAdvertisingManagerImpl> implProvider) {
    this.module = module;
    this.proxyFactoryProvider = proxyFactoryProvider;
    this.implProvider = implProvider;
  }

  @Override
  public MbleAdvertisingManager get() {
    // The module must not return null here: Objects.requireNonNull throws NullPointerException
    // with the message below if it does.
    return Objects.requireNonNull(module.providesMbleAdvertisingManager$magic_ble_core_lib_release(proxyFactoryProvider.get(), implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator; the module instance is kept and used on every get().
   */
  public static MbleCoreModule_ProvidesMbleAdvertisingManager$magic_ble_core_lib_releaseFactory create(MbleCoreModule module,
      Provider<ProxyFactory> proxyFactoryProvider, Provider<MbleAdvertisingManagerImpl> implProvider) {
    return new MbleCoreModule_ProvidesMbleAdvertisingManager$magic_ble_core_lib_releaseFactory(module, proxyFactoryProvider, implProvider);
  }
}
