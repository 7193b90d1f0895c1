/*
 * Supplies MbleDataManager through dagger's Factory interface by calling the module's
 * provideMbleDataManagerImpl on each get(), with a ProxyFactory and a MbleDataManagerImpl fresh
 * from their providers. What comes back is the module's proxy around that implementation, not the
 * implementation itself.
 */
package com.evtetec.wdpro.mblecore.di;

import com.evtetec.wdpro.mblecore.data.manager.MbleDataManager;
import com.evtetec.wdpro.mblecore.data.manager.MbleDataManagerImpl;
import com.evtetec.wdpro.midichlorian.ProxyFactory;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class MbleCoreModule_ProvideMbleDataManagerImplFactory implements Factory<MbleDataManager> {

  private final MbleCoreModule module;
  private final Provider<ProxyFactory> proxyFactoryProvider;
  private final Provider<MbleDataManagerImpl> implProvider;

  public MbleCoreModule_ProvideMbleDataManagerImplFactory(MbleCoreModule module, Provider<ProxyFactory> proxyFactoryProvider,
      Provider<MbleDataManagerImpl> implProvider) {
    this.module = module;
    this.proxyFactoryProvider = proxyFactoryProvider;
    this.implProvider = implProvider;
  }

  @Override
  public MbleDataManager get() {
    // A null from the module throws NullPointerException with this message instead of being handed
    // on.
    return Objects.requireNonNull(module.provideMbleDataManagerImpl(proxyFactoryProvider.get(), implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MbleCoreModule_ProvideMbleDataManagerImplFactory create(MbleCoreModule module,
      Provider<ProxyFactory> proxyFactoryProvider, Provider<MbleDataManagerImpl> implProvider) {
    return new MbleCoreModule_ProvideMbleDataManagerImplFactory(module, proxyFactoryProvider, implProvider);
  }
}
