/*
 * Supplies the RemoteConfigApiClient for injection by wrapping the concrete
 * RemoteConfigApiClientImpl in a proxy from ProxyFactory, via
 * CommonsModule.provideRemoteConfigApiClient. get() resolves the ProxyFactory and the
 * implementation from their providers and then checks that the returned client is not null. Every
 * get() repeats both resolutions and the proxy creation.
 */
package com.evtetec.wdpro.commons.di;

import com.evtetec.wdpro.commons.config.api.RemoteConfigApiClient;
import com.evtetec.wdpro.commons.config.api.RemoteConfigApiClientImpl;
import com.evtetec.wdpro.midichlorian.ProxyFactory;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonsModule_ProvideRemoteConfigApiClientFactory implements Factory<RemoteConfigApiClient> {
  public final Provider<ProxyFactory> proxyFactoryProvider;

  /**
   * Supplies the concrete client that gets wrapped, typically through
   * RemoteConfigApiClientImpl_Factory, which builds a new instance per call.
   */
  public final Provider<RemoteConfigApiClientImpl> remoteConfigApiClientProvider;

  public CommonsModule_ProvideRemoteConfigApiClientFactory(Provider<ProxyFactory> proxyFactoryProvider,
      Provider<RemoteConfigApiClientImpl> remoteConfigApiClientProvider) {
    this.proxyFactoryProvider = proxyFactoryProvider;
    this.remoteConfigApiClientProvider = remoteConfigApiClientProvider;
  }

  @Override
  public RemoteConfigApiClient get() {
    return provideInstance(proxyFactoryProvider, remoteConfigApiClientProvider);
  }

  public static CommonsModule_ProvideRemoteConfigApiClientFactory create(Provider<ProxyFactory> proxyFactoryProvider,
      Provider<RemoteConfigApiClientImpl> remoteConfigApiClientProvider) {
    return new CommonsModule_ProvideRemoteConfigApiClientFactory(proxyFactoryProvider, remoteConfigApiClientProvider);
  }

  /**
   * Accepts already resolved values, so tests or other callers can wrap a client without using
   * providers.
   */
  public static RemoteConfigApiClient proxyProvideRemoteConfigApiClient(ProxyFactory proxyFactory,
      RemoteConfigApiClientImpl apiClient) {
    RemoteConfigApiClient client = CommonsModule.provideRemoteConfigApiClient(proxyFactory, apiClient);
    // Raises a NullPointerException with this message if the ProxyFactory returns null.
    Preconditions.checkNotNull(client,
        "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }

  public static RemoteConfigApiClient provideInstance(Provider<ProxyFactory> proxyFactoryProvider,
      Provider<RemoteConfigApiClientImpl> remoteConfigApiClientProvider) {
    return proxyProvideRemoteConfigApiClient(proxyFactoryProvider.get(), remoteConfigApiClientProvider.get());
  }
}
