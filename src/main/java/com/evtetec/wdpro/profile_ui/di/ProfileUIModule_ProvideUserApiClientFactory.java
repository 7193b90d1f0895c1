/*
 * Provides a UserApiClient to Dagger by handing a ProxyFactory and a UserApiClientImpl to
 * ProfileUIModule.provideUserApiClient. get() passes to provideInstance, which resolves both
 * providers. From there, proxyProvideUserApiClient calls the module and refuses a null result. The
 * module and providers are final fields captured at construction and read on each call.
 */
package com.evtetec.wdpro.profile_ui.di;

import com.evtetec.wdpro.midichlorian.ProxyFactory;
import com.evtetec.wdpro.service.business.UserApiClient;
import com.evtetec.wdpro.service.business.UserApiClientImpl;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileUIModule_ProvideUserApiClientFactory implements Factory<UserApiClient> {
  public final ProfileUIModule module;

  public final Provider<ProxyFactory> proxyFactoryProvider;

  /**
   * Source of the concrete client handed to the module along with the proxy factory.
   */
  public final Provider<UserApiClientImpl> userApiClientProvider;

  /**
   * Arguments are stored as given; a null one fails only when get() later dereferences it.
   */
  public ProfileUIModule_ProvideUserApiClientFactory(ProfileUIModule module,
      Provider<ProxyFactory> proxyFactoryProvider,
      Provider<UserApiClientImpl> userApiClientProvider) {
    this.module = module;
    this.proxyFactoryProvider = proxyFactoryProvider;
    this.userApiClientProvider = userApiClientProvider;
  }

  @Override
  public UserApiClient get() {
    return provideInstance(module, proxyFactoryProvider, userApiClientProvider);
  }

  public static UserApiClient provideInstance(ProfileUIModule module,
      Provider<ProxyFactory> proxyFactoryProvider,
      Provider<UserApiClientImpl> userApiClientProvider) {
    // Each call resolves the proxy factory first and then the client, with one get() on each
    // provider, before the module is invoked.
    return proxyProvideUserApiClient(module, proxyFactoryProvider.get(), userApiClientProvider.get());
  }

  public static ProfileUIModule_ProvideUserApiClientFactory create(ProfileUIModule module,
      Provider<ProxyFactory> proxyFactoryProvider,
      Provider<UserApiClientImpl> userApiClientProvider) {
    return new ProfileUIModule_ProvideUserApiClientFactory(module, proxyFactoryProvider, userApiClientProvider);
  }

  public static UserApiClient proxyProvideUserApiClient(ProfileUIModule instance,
      ProxyFactory proxyFactory, UserApiClientImpl userApiClient) {
    UserApiClient client = instance.provideUserApiClient(proxyFactory, userApiClient);
    // provideUserApiClient must not return null; the result goes through checkNotNull with that message
    // first.
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
