/*
 * Supplies PaymentManagerImpl instances for dependency injection from a PaymentApiClient provider.
 * get() calls the static provideInstance, which resolves the provider and constructs a new manager
 * every time. create() wraps a provider in a factory, and newPaymentManagerImpl builds a manager
 * directly from a resolved client.
 */
package com.evtetec.wdpro.profile_ui.manager;

import com.evtetec.wdpro.service.business.PaymentApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentManagerImpl_Factory implements Factory<PaymentManagerImpl> {
  public final Provider<PaymentApiClient> paymentApiClientProvider;

  public PaymentManagerImpl_Factory(Provider<PaymentApiClient> paymentApiClientProvider) {
    this.paymentApiClientProvider = paymentApiClientProvider;
  }

  @Override
  public PaymentManagerImpl get() {
    return provideInstance(paymentApiClientProvider);
  }

  public static PaymentManagerImpl provideInstance(
      Provider<PaymentApiClient> paymentApiClientProvider) {
    // No instance is retained, so two get() calls yield two separate managers.
    return new PaymentManagerImpl(paymentApiClientProvider.get());
  }

  public static PaymentManagerImpl_Factory create(
      Provider<PaymentApiClient> paymentApiClientProvider) {
    return new PaymentManagerImpl_Factory(paymentApiClientProvider);
  }

  public static PaymentManagerImpl newPaymentManagerImpl(PaymentApiClient paymentApiClient) {
    return new PaymentManagerImpl(paymentApiClient);
  }
}
