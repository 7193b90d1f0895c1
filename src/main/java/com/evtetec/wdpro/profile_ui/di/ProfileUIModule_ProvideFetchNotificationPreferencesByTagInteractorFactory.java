/*
 * Builds a FetchNotificationPreferencesByTagInteractor for Dagger by handing a ProxyFactory and a
 * FetchNotificationPreferencesByTagInteractorImpl to
 * ProfileUIModule.provideFetchNotificationPreferencesByTagInteractor. get() forwards its stored
 * module and providers to provideInstance. That method resolves the two providers and passes the
 * results to proxyProvideFetchNotificationPreferencesByTagInteractor. No state changes after
 * construction, so the same factory can serve repeated get() calls. A null from the module method
 * stops the chain with a NullPointerException instead of reaching the injection site.
 */
package com.evtetec.wdpro.profile_ui.di;

import com.evtetec.wdpro.midichlorian.ProxyFactory;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.FetchNotificationPreferencesByTagInteractor;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.FetchNotificationPreferencesByTagInteractorImpl;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileUIModule_ProvideFetchNotificationPreferencesByTagInteractorFactory implements Factory<FetchNotificationPreferencesByTagInteractor> {
    public final ProfileUIModule module;
    public final Provider<ProxyFactory> proxyFactoryProvider;
    /**
     * Supplies the concrete implementation. The module method alone decides which
     * FetchNotificationPreferencesByTagInteractor value is returned for it.
     */
    public final Provider<FetchNotificationPreferencesByTagInteractorImpl> interactorProvider;

    public ProfileUIModule_ProvideFetchNotificationPreferencesByTagInteractorFactory(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<FetchNotificationPreferencesByTagInteractorImpl> interactorProvider) {
        this.module = module;
        this.proxyFactoryProvider = proxyFactoryProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public FetchNotificationPreferencesByTagInteractor get() {
        return provideInstance(module, proxyFactoryProvider, interactorProvider);
    }

    public static FetchNotificationPreferencesByTagInteractor provideInstance(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<FetchNotificationPreferencesByTagInteractorImpl> interactorProvider) {
        // Resolves the proxy factory first and the implementation second, then delegates. Each
        // invocation calls get() on both providers exactly once.
        return proxyProvideFetchNotificationPreferencesByTagInteractor(module, proxyFactoryProvider.get(), interactorProvider.get());
    }

    /**
     * Equivalent to calling the constructor. It takes providers rather than values, so resolution
     * is deferred until get().
     */
    public static ProfileUIModule_ProvideFetchNotificationPreferencesByTagInteractorFactory create(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<FetchNotificationPreferencesByTagInteractorImpl> interactorProvider) {
        return new ProfileUIModule_ProvideFetchNotificationPreferencesByTagInteractorFactory(module, proxyFactoryProvider, interactorProvider);
    }

    public static FetchNotificationPreferencesByTagInteractor proxyProvideFetchNotificationPreferencesByTagInteractor(ProfileUIModule instance, ProxyFactory proxyFactory, FetchNotificationPreferencesByTagInteractorImpl interactor) {
        FetchNotificationPreferencesByTagInteractor provided = instance.provideFetchNotificationPreferencesByTagInteractor(proxyFactory, interactor);
        // A null from provideFetchNotificationPreferencesByTagInteractor is not allowed; the value
        // passes through checkNotNull before it reaches the caller.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
