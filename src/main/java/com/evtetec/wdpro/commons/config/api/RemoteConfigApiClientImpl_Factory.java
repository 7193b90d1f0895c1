/*
 * Builds a RemoteConfigApiClientImpl for the injection graph from two providers: an environment
 * and an OAuth API client. get() hands the stored providers to the static provideInstance, which
 * reads one value from each provider at call time. Each get() therefore constructs a new client,
 * and this class keeps no instance of its own. create() only wraps the providers, while
 * newRemoteConfigApiClientImpl builds a client from values that are already resolved.
 */
package com.evtetec.wdpro.commons.config.api;

import com.evtetec.wdpro.commons.config.model.RemoteConfigEnvironment;
import com.evtetec.wdpro.httpclient.OAuthApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigApiClientImpl_Factory implements Factory<RemoteConfigApiClientImpl> {
  /**
   * Supplies the RemoteConfigEnvironment passed as the client's first constructor argument; it is
   * read again on every get().
   */
  public final Provider<RemoteConfigEnvironment> vendomaticEnvironmentProvider;

  public final Provider<OAuthApiClient> oAuthApiClientProvider;

  public RemoteConfigApiClientImpl_Factory(
      Provider<RemoteConfigEnvironment> vendomaticEnvironmentProvider, Provider<OAuthApiClient> oAuthApiClientProvider) {
    this.vendomaticEnvironmentProvider = vendomaticEnvironmentProvider;
    this.oAuthApiClientProvider = oAuthApiClientProvider;
  }

  @Override
  public RemoteConfigApiClientImpl get() {
    return provideInstance(vendomaticEnvironmentProvider, oAuthApiClientProvider);
  }

  public static RemoteConfigApiClientImpl_Factory create(Provider<RemoteConfigEnvironment> vendomaticEnvironmentProvider,
                                                     Provider<OAuthApiClient> oAuthApiClientProvider) {
    return new RemoteConfigApiClientImpl_Factory(vendomaticEnvironmentProvider, oAuthApiClientProvider);
  }

  public static RemoteConfigApiClientImpl newRemoteConfigApiClientImpl(RemoteConfigEnvironment environment,
                                                                      OAuthApiClient oAuthApiClient) {
    return new RemoteConfigApiClientImpl(environment, oAuthApiClient);
  }

  /**
   * The environment is resolved before the OAuth client, matching the constructor's argument
   * order; a provider that throws stops construction before the client exists.
   */
  public static RemoteConfigApiClientImpl provideInstance(
      Provider<RemoteConfigEnvironment> vendomaticEnvironmentProvider, Provider<OAuthApiClient> oAuthApiClientProvider) {
    return new RemoteConfigApiClientImpl(vendomaticEnvironmentProvider.get(), oAuthApiClientProvider.get());
  }
}
