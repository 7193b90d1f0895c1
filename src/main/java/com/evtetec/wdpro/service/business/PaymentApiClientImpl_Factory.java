/*
 * Dagger Factory for PaymentApiClientImpl, holding a provider for each of its three constructor
 * arguments. Each call to get() asks every provider for a value and builds a new client, so this
 * factory caches no instance. create wraps existing providers, and newPaymentApiClientImpl builds
 * directly from ready values.
 */
package com.evtetec.wdpro.service.business;

import com.evtetec.wdpro.httpclient.OAuthApiClient;
import com.evtetec.wdpro.service.model.ProfileEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentApiClientImpl_Factory implements Factory<PaymentApiClientImpl> {
  public final Provider<OAuthApiClient> clientProvider;

  public final Provider<UserApiClient> userApiClientProvider;

  public final Provider<ProfileEnvironment> environmentProvider;

  public PaymentApiClientImpl_Factory(Provider<OAuthApiClient> clientProvider,
      Provider<UserApiClient> userApiClientProvider, Provider<ProfileEnvironment> environmentProvider) {
    this.clientProvider = clientProvider;
    this.userApiClientProvider = userApiClientProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public PaymentApiClientImpl get() {
    return provideInstance(clientProvider, userApiClientProvider, environmentProvider);
  }

  public static PaymentApiClientImpl_Factory create(Provider<OAuthApiClient> clientProvider,
      Provider<UserApiClient> userApiClientProvider, Provider<ProfileEnvironment> environmentProvider) {
    return new PaymentApiClientImpl_Factory(clientProvider, userApiClientProvider, environmentProvider);
  }

  public static PaymentApiClientImpl newPaymentApiClientImpl(OAuthApiClient client, UserApiClient userApiClient,
      ProfileEnvironment environment) {
    return new PaymentApiClientImpl(client, userApiClient, environment);
  }

  public static PaymentApiClientImpl provideInstance(Provider<OAuthApiClient> clientProvider,
      Provider<UserApiClient> userApiClientProvider, Provider<ProfileEnvironment> environmentProvider) {
    // The providers are queried in constructor order: client, user client, then environment.
    return new PaymentApiClientImpl(clientProvider.get(), userApiClientProvider.get(), environmentProvider.get());
  }
}
