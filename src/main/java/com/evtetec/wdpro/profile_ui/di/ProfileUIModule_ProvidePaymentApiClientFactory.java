/*
 * Supplies a PaymentApiClient to Dagger by passing a ProxyFactory and a PaymentApiClientImpl to
 * ProfileUIModule.providePaymentApiClient. Requests enter through get() and move to
 * provideInstance, where both providers are resolved. They end in proxyProvidePaymentApiClient,
 * which calls the module and checks the result. The factory holds no mutable state; its three
 * final fields are set once in the constructor and read on every call.
 */
package com.evtetec.wdpro.profile_ui.di;

import com.evtetec.wdpro.midichlorian.ProxyFactory;
import com.evtetec.wdpro.service.business.PaymentApiClient;
import com.evtetec.wdpro.service.business.PaymentApiClientImpl;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileUIModule_ProvidePaymentApiClientFactory implements Factory<PaymentApiClient> {
    public final ProfileUIModule module;
    public final Provider<ProxyFactory> proxyFactoryProvider;
    /**
     * Provider of the concrete client passed to the module. On each request its get() runs after
     * the ProxyFactory provider's.
     */
    public final Provider<PaymentApiClientImpl> paymentApiClientProvider;

    public ProfileUIModule_ProvidePaymentApiClientFactory(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<PaymentApiClientImpl> paymentApiClientProvider) {
        this.module = module;
        this.proxyFactoryProvider = proxyFactoryProvider;
        this.paymentApiClientProvider = paymentApiClientProvider;
    }

    @Override
    public PaymentApiClient get() {
        return provideInstance(module, proxyFactoryProvider, paymentApiClientProvider);
    }

    public static PaymentApiClient provideInstance(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<PaymentApiClientImpl> paymentApiClientProvider) {
        return proxyProvidePaymentApiClient(module, proxyFactoryProvider.get(), paymentApiClientProvider.get());
    }

    public static ProfileUIModule_ProvidePaymentApiClientFactory create(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<PaymentApiClientImpl> paymentApiClientProvider) {
        // Only wraps the inputs; no provider is resolved until get() is called on the returned
        // factory.
        return new ProfileUIModule_ProvidePaymentApiClientFactory(module, proxyFactoryProvider, paymentApiClientProvider);
    }

    public static PaymentApiClient proxyProvidePaymentApiClient(ProfileUIModule instance, ProxyFactory proxyFactory, PaymentApiClientImpl paymentApiClient) {
        PaymentApiClient client = instance.providePaymentApiClient(proxyFactory, paymentApiClient);
        // providePaymentApiClient must not return null; the value is passed to checkNotNull with that
        // message before being returned.
        Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
