/*
 * Creates RemoteConfigManagerImpl instances for injection from a provider of the API client and a
 * provider of Vendomatic. get() forwards to the static provideInstance, which resolves both
 * providers on every call and passes the results to the constructor. Each get() therefore yields a
 * new manager. Any sharing depends on how the supplied providers are scoped.
 */
package com.evtetec.wdpro.commons.config.manager;

import com.evtetec.wdpro.commons.config.Vendomatic;
import com.evtetec.wdpro.commons.config.api.RemoteConfigApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigManagerImpl_Factory implements Factory<RemoteConfigManagerImpl> {
  /**
   * Resolved on each get(); whatever RemoteConfigApiClient binding the graph holds is used, for
   * example the proxied client that CommonsModule produces.
   */
  public final Provider<RemoteConfigApiClient> apiClientProvider;

  public final Provider<Vendomatic> vendomaticProvider;

  public RemoteConfigManagerImpl_Factory(Provider<RemoteConfigApiClient> apiClientProvider,
                                         Provider<Vendomatic> vendomaticProvider) {
    this.apiClientProvider = apiClientProvider;
    this.vendomaticProvider = vendomaticProvider;
  }

  @Override
  public RemoteConfigManagerImpl get() {
    return provideInstance(apiClientProvider, vendomaticProvider);
  }

  public static RemoteConfigManagerImpl_Factory create(Provider<RemoteConfigApiClient> apiClientProvider,
                                                   Provider<Vendomatic> vendomaticProvider) {
    return new RemoteConfigManagerImpl_Factory(apiClientProvider, vendomaticProvider);
  }

  /**
   * Bypasses the providers entirely, so callers must supply both collaborators already built.
   */
  public static RemoteConfigManagerImpl newRemoteConfigManagerImpl(RemoteConfigApiClient apiClient,
                                                                  Vendomatic vendomatic) {
    return new RemoteConfigManagerImpl(apiClient, vendomatic);
  }

  public static RemoteConfigManagerImpl provideInstance(Provider<RemoteConfigApiClient> apiClientProvider,
                                                       Provider<Vendomatic> vendomaticProvider) {
    // The API client is resolved before Vendomatic, in the constructor's parameter order.
    return new RemoteConfigManagerImpl(apiClientProvider.get(), vendomaticProvider.get());
  }
}
