/*
 * Adapts ProfileUIModule.provideDisableSubscriptionListInteractor to Dagger's Factory interface.
 * get() and provideInstance each resolve a ProxyFactory and then a
 * DisableSubscriptionListInteractorImpl from their providers, pass both to the module and return
 * the proxied interactor. proxyProvideDisableSubscriptionListInteractor does the same with values
 * the caller already holds. All three paths throw NullPointerException if the module returns null.
 */
package com.evtetec.wdpro.profile_ui.di;

import com.evtetec.wdpro.midichlorian.ProxyFactory;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.DisableSubscriptionListInteractor;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.DisableSubscriptionListInteractorImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ProfileUIModule_ProvideDisableSubscriptionListInteractorFactory implements Factory<DisableSubscriptionListInteractor> {
  public final ProfileUIModule module;

  public final Provider<ProxyFactory> proxyFactoryProvider;

  /**
   * Supplies the concrete implementation that the module wraps; the factory never returns it
   * directly, only the DisableSubscriptionListInteractor that the module hands back.
   */
  public final Provider<DisableSubscriptionListInteractorImpl> interactorProvider;

  public ProfileUIModule_ProvideDisableSubscriptionListInteractorFactory(ProfileUIModule module,
      Provider<ProxyFactory> proxyFactoryProvider,
      Provider<DisableSubscriptionListInteractorImpl> interactorProvider) {
    this.module = module;
    this.proxyFactoryProvider = proxyFactoryProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DisableSubscriptionListInteractor get() {
    // The ProxyFactory provider is asked before the impl provider because Java evaluates arguments
    // from left to right, so an exception from the first one stops the second from running.
    DisableSubscriptionListInteractor provided = module.provideDisableSubscriptionListInteractor(proxyFactoryProvider.get(), interactorProvider.get());
    // A null from createProxy ends here with an exception instead of reaching injected fields as
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static ProfileUIModule_ProvideDisableSubscriptionListInteractorFactory create(ProfileUIModule module,
      Provider<ProxyFactory> proxyFactoryProvider,
      Provider<DisableSubscriptionListInteractorImpl> interactorProvider) {
    return new ProfileUIModule_ProvideDisableSubscriptionListInteractorFactory(module, proxyFactoryProvider, interactorProvider);
  }

  public static DisableSubscriptionListInteractor proxyProvideDisableSubscriptionListInteractor(
      ProfileUIModule instance, ProxyFactory proxyFactory,
      DisableSubscriptionListInteractorImpl impl) {
    DisableSubscriptionListInteractor provided = instance.provideDisableSubscriptionListInteractor(proxyFactory, impl);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Works the same as get() but is static, taking the module and both providers as arguments.
   */
  public static DisableSubscriptionListInteractor provideInstance(ProfileUIModule module,
      Provider<ProxyFactory> proxyFactoryProvider,
      Provider<DisableSubscriptionListInteractorImpl> interactorProvider) {
    DisableSubscriptionListInteractor provided = module.provideDisableSubscriptionListInteractor(proxyFactoryProvider.get(), interactorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
