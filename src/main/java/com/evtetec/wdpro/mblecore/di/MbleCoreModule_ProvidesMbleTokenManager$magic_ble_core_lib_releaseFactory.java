/*
 * Supplies MbleTokenManager through dagger's Factory interface by passing each get() on to the
 * module's token-manager method. The ProxyFactory and MbleTokenManagerImpl are taken from their
 * providers at that call, and the result of createProxy on that implementation is returned.
 */
package com.evtetec.wdpro.mblecore.di;

import com.evtetec.wdpro.mblecore.data.MbleTokenManager;
import com.evtetec.wdpro.mblecore.data.MbleTokenManagerImpl;
import com.evtetec.wdpro.midichlorian.ProxyFactory;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class MbleCoreModule_ProvidesMbleTokenManager$magic_ble_core_lib_releaseFactory implements Factory<MbleTokenManager> {

  private final MbleCoreModule module;
  private final Provider<ProxyFactory> proxyFactoryProvider;
  private final Provider<MbleTokenManagerImpl> implProvider;

  public MbleCoreModule_ProvidesMbleTokenManager$magic_ble_core_lib_releaseFactory(MbleCoreModule module, Provider<ProxyFactory> proxyFactoryProvider,
      Provider<MbleTokenManagerImpl> implProvider) {
    this.module = module;
    this.proxyFactoryProvider = proxyFactoryProvider;
    this.implProvider = implProvider;
  }

  @Override
  public MbleTokenManager get() {
    // If the module returns null, requireNonNull stops here with a NullPointerException carrying
    // the message below.
    return Objects.requireNonNull(module.providesMbleTokenManager$magic_ble_core_lib_release(proxyFactoryProvider.get(), implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments as the constructor, in the same order.
   */
  public static MbleCoreModule_ProvidesMbleTokenManager$magic_ble_core_lib_releaseFactory create(MbleCoreModule module,
      Provider<ProxyFactory> proxyFactoryProvider, Provider<MbleTokenManagerImpl> implProvider) {
    return new MbleCoreModule_ProvidesMbleTokenManager$magic_ble_core_lib_releaseFactory(module, proxyFactoryProvider, implProvider);
  }
}
