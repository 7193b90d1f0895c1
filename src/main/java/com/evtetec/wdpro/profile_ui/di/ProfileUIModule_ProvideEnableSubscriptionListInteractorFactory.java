/*
 * Supplies an EnableSubscriptionListInteractor to Dagger by passing a ProxyFactory and an
 * EnableSubscriptionListInteractorImpl into
 * ProfileUIModule.provideEnableSubscriptionListInteractor. Calls flow from get() to
 * provideInstance, which resolves both providers. From there they go to
 * proxyProvideEnableSubscriptionListInteractor, which invokes the module method. The module and
 * the two providers are fixed in final fields at construction and reused by every get() call. The
 * static methods take the same inputs directly, so a caller can produce the value without a
 * factory instance.
 */
package com.evtetec.wdpro.profile_ui.di;

import com.evtetec.wdpro.midichlorian.ProxyFactory;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.EnableSubscriptionListInteractor;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.EnableSubscriptionListInteractorImpl;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileUIModule_ProvideEnableSubscriptionListInteractorFactory implements Factory<EnableSubscriptionListInteractor> {
    public final ProfileUIModule module;
    public final Provider<ProxyFactory> proxyFactoryProvider;
    public final Provider<EnableSubscriptionListInteractorImpl> interactorProvider;

    /**
     * Stores its arguments without checking them, so a null module or provider only shows up as a
     * NullPointerException once get() runs.
     */
    public ProfileUIModule_ProvideEnableSubscriptionListInteractorFactory(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<EnableSubscriptionListInteractorImpl> interactorProvider) {
        this.module = module;
        this.proxyFactoryProvider = proxyFactoryProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public EnableSubscriptionListInteractor get() {
        return provideInstance(module, proxyFactoryProvider, interactorProvider);
    }

    public static EnableSubscriptionListInteractor provideInstance(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<EnableSubscriptionListInteractorImpl> interactorProvider) {
        // Both providers are queried on every call, the proxy factory before the implementation
        // because Java evaluates arguments left to right. Whether that yields new objects each
        // time depends on how those providers are bound.
        return proxyProvideEnableSubscriptionListInteractor(module, proxyFactoryProvider.get(), interactorProvider.get());
    }

    public static ProfileUIModule_ProvideEnableSubscriptionListInteractorFactory create(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<EnableSubscriptionListInteractorImpl> interactorProvider) {
        return new ProfileUIModule_ProvideEnableSubscriptionListInteractorFactory(module, proxyFactoryProvider, interactorProvider);
    }

    public static EnableSubscriptionListInteractor proxyProvideEnableSubscriptionListInteractor(ProfileUIModule instance, ProxyFactory proxyFactory, EnableSubscriptionListInteractorImpl interactor) {
        EnableSubscriptionListInteractor provided = instance.provideEnableSubscriptionListInteractor(proxyFactory, interactor);
        // The module method must not yield null; its result goes through checkNotNull with that message
        // before being returned.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
