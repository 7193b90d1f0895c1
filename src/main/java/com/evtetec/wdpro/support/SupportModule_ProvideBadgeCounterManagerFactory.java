/*
 * Adapts SupportModule.provideBadgeCounterManager to the Provider interface by resolving a
 * ProxyFactory and a BadgeCounterRepositoryImpl from two providers and passing both to the module.
 * The result is typed as the BadgeCounterRepository interface and is the object the proxy factory
 * builds, not the implementation. No result is kept, so every get() resolves both dependencies
 * again.
 */
package com.evtetec.wdpro.support;

import com.evtetec.wdpro.midichlorian.ProxyFactory;
import com.evtetec.wdpro.support.badging.BadgeCounterRepository;
import com.evtetec.wdpro.support.badging.BadgeCounterRepositoryImpl;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportModule_ProvideBadgeCounterManagerFactory
    implements Factory<BadgeCounterRepository> {
  public final SupportModule module;

  public final Provider<ProxyFactory> proxyFactoryProvider;

  public final Provider<BadgeCounterRepositoryImpl> badgesManagerImplProvider;

  public SupportModule_ProvideBadgeCounterManagerFactory(
      SupportModule module,
      Provider<ProxyFactory> proxyFactoryProvider,
      Provider<BadgeCounterRepositoryImpl> badgesManagerImplProvider) {
    this.module = module;
    this.proxyFactoryProvider = proxyFactoryProvider;
    this.badgesManagerImplProvider = badgesManagerImplProvider;
  }

  @Override
  public BadgeCounterRepository get() {
    return provideInstance(module, proxyFactoryProvider, badgesManagerImplProvider);
  }

  public static SupportModule_ProvideBadgeCounterManagerFactory create(
      SupportModule module,
      Provider<ProxyFactory> proxyFactoryProvider,
      Provider<BadgeCounterRepositoryImpl> badgesManagerImplProvider) {
    return new SupportModule_ProvideBadgeCounterManagerFactory(
        module, proxyFactoryProvider, badgesManagerImplProvider);
  }

  public static BadgeCounterRepository provideInstance(
      SupportModule module,
      Provider<ProxyFactory> proxyFactoryProvider,
      Provider<BadgeCounterRepositoryImpl> badgesManagerImplProvider) {
    // Java evaluates the arguments left to right, so the proxy factory is resolved before the
    // implementation. A failure in either provider aborts the call before the module runs.
    BadgeCounterRepository repository =
        module.provideBadgeCounterManager(proxyFactoryProvider.get(), badgesManagerImplProvider.get());
    // A null from createProxy surfaces here as a NullPointerException rather than later at a call
    // site.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  /** Proxies {@link SupportModule#provideBadgeCounterManager(ProxyFactory, BadgeCounterRepositoryImpl)}. */
  public static BadgeCounterRepository proxyProvideBadgeCounterManager(SupportModule instance,
      ProxyFactory proxyFactory,
      BadgeCounterRepositoryImpl badgesManagerImpl) {
    // Runs the same module call and null check as provideInstance, but with dependencies the
    // caller has already resolved.
    BadgeCounterRepository repository = instance.provideBadgeCounterManager(
        proxyFactory, badgesManagerImpl);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
