/*
 * Produces a PaymentManager for Dagger by giving a ProxyFactory and a PaymentManagerImpl to
 * ProfileUIModule.providePaymentManager. get() delegates to provideInstance, which pulls one value
 * from each provider. It forwards them to proxyProvidePaymentManager for the module call and null
 * check. The module and providers are final fields shared by all calls, so repeated get() calls
 * differ only in what the providers and the module return.
 */
package com.evtetec.wdpro.profile_ui.di;

import com.evtetec.wdpro.midichlorian.ProxyFactory;
import com.evtetec.wdpro.profile_ui.manager.PaymentManager;
import com.evtetec.wdpro.profile_ui.manager.PaymentManagerImpl;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileUIModule_ProvidePaymentManagerFactory implements Factory<PaymentManager> {
    public final ProfileUIModule module;
    public final Provider<ProxyFactory> proxyFactoryProvider;
    public final Provider<PaymentManagerImpl> paymentManagerProvider;

    /**
     * Assigns the three dependencies as given. Nothing is validated, so a null argument fails
     * later with a NullPointerException inside get().
     */
    public ProfileUIModule_ProvidePaymentManagerFactory(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<PaymentManagerImpl> paymentManagerProvider) {
        this.module = module;
        this.proxyFactoryProvider = proxyFactoryProvider;
        this.paymentManagerProvider = paymentManagerProvider;
    }

    @Override
    public PaymentManager get() {
        // Delegates to the static path so that the instance route and the static route share one
        // implementation.
        return provideInstance(module, proxyFactoryProvider, paymentManagerProvider);
    }

    public static PaymentManager provideInstance(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<PaymentManagerImpl> paymentManagerProvider) {
        return proxyProvidePaymentManager(module, proxyFactoryProvider.get(), paymentManagerProvider.get());
    }

    public static ProfileUIModule_ProvidePaymentManagerFactory create(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<PaymentManagerImpl> paymentManagerProvider) {
        return new ProfileUIModule_ProvidePaymentManagerFactory(module, proxyFactoryProvider, paymentManagerProvider);
    }

    public static PaymentManager proxyProvidePaymentManager(ProfileUIModule instance, ProxyFactory proxyFactory, PaymentManagerImpl paymentManager) {
        PaymentManager manager = instance.providePaymentManager(proxyFactory, paymentManager);
        // The module method is declared non-nullable; its result goes through checkNotNull before being
        // returned.
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
