/*
 * Supplies an MbleCoreManager for injection from an MbleCoreManagerImpl. get() calls
 * provideInstance, which takes an impl from implProvider and passes it through
 * proxyProvidesMbleCoreManager$magic_ble_core_lib_release to the module, and the module returns
 * the MbleCoreManager. This factory stores nothing but its two constructor arguments. Whether
 * callers share one manager therefore depends on implProvider and the module.
 */
package com.evtetec.wdpro.mblecore.di;

import com.evtetec.wdpro.mblecore.manager.MbleCoreManager;
import com.evtetec.wdpro.mblecore.manager.MbleCoreManagerImpl;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class MbleCoreModule_ProvidesMbleCoreManager$magic_ble_core_lib_releaseFactory implements Factory<MbleCoreManager> {
  private final MbleCoreModule module;

  /**
   * Queried once per get() and never at construction.
   */
  private final Provider<MbleCoreManagerImpl> implProvider;

  public MbleCoreModule_ProvidesMbleCoreManager$magic_ble_core_lib_releaseFactory(
      MbleCoreModule module, Provider<MbleCoreManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public MbleCoreManager get() {
    return provideInstance(module, implProvider);
  }

  public static MbleCoreManager provideInstance(MbleCoreModule module,
      Provider<MbleCoreManagerImpl> implProvider) {
    return proxyProvidesMbleCoreManager$magic_ble_core_lib_release(module, implProvider.get());
  }

  public static MbleCoreModule_ProvidesMbleCoreManager$magic_ble_core_lib_releaseFactory create(
      MbleCoreModule module, Provider<MbleCoreManagerImpl> implProvider) {
    return new MbleCoreModule_ProvidesMbleCoreManager$magic_ble_core_lib_releaseFactory(module, implProvider);
  }

  public static MbleCoreManager proxyProvidesMbleCoreManager$magic_ble_core_lib_release(
      MbleCoreModule instance, MbleCoreManagerImpl impl) {
    // A null from the module method throws NullPointerException with this message.
    return Objects.requireNonNull(instance.providesMbleCoreManager$magic_ble_core_lib_release(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
