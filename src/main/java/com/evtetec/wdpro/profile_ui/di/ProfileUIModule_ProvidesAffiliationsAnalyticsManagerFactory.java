/*
 * Supplies an AffiliationsAnalyticsManager to Dagger by passing a ProxyFactory and an
 * AffiliationsAnalyticsManagerImpl to ProfileUIModule.providesAffiliationsAnalyticsManager. get()
 * routes through provideInstance, which resolves the two providers. It ends in
 * proxyProvidesAffiliationsAnalyticsManager, which calls the module and rejects null.
 * factoryProvider supplies the ProxyFactory and implProvider supplies the concrete implementation.
 * Both are fixed at construction alongside the module.
 */
package com.evtetec.wdpro.profile_ui.di;

import com.evtetec.wdpro.midichlorian.ProxyFactory;
import com.evtetec.wdpro.profile_ui.manager.AffiliationsAnalyticsManager;
import com.evtetec.wdpro.profile_ui.manager.AffiliationsAnalyticsManagerImpl;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileUIModule_ProvidesAffiliationsAnalyticsManagerFactory implements Factory<AffiliationsAnalyticsManager> {
    public final ProfileUIModule module;
    public final Provider<ProxyFactory> factoryProvider;
    public final Provider<AffiliationsAnalyticsManagerImpl> implProvider;

    /**
     * Stores its inputs unchecked, so a null provider surfaces as a NullPointerException on the
     * first get().
     */
    public ProfileUIModule_ProvidesAffiliationsAnalyticsManagerFactory(ProfileUIModule module, Provider<ProxyFactory> factoryProvider, Provider<AffiliationsAnalyticsManagerImpl> implProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
        this.implProvider = implProvider;
    }

    @Override
    public AffiliationsAnalyticsManager get() {
        return provideInstance(module, factoryProvider, implProvider);
    }

    public static AffiliationsAnalyticsManager provideInstance(ProfileUIModule module, Provider<ProxyFactory> factoryProvider, Provider<AffiliationsAnalyticsManagerImpl> implProvider) {
        // Both providers are consulted on every call, factoryProvider first. Each get() therefore
        // reaches the module exactly once, with the values those providers return at that moment.
        return proxyProvidesAffiliationsAnalyticsManager(module, factoryProvider.get(), implProvider.get());
    }

    public static ProfileUIModule_ProvidesAffiliationsAnalyticsManagerFactory create(ProfileUIModule module, Provider<ProxyFactory> factoryProvider, Provider<AffiliationsAnalyticsManagerImpl> implProvider) {
        return new ProfileUIModule_ProvidesAffiliationsAnalyticsManagerFactory(module, factoryProvider, implProvider);
    }

    public static AffiliationsAnalyticsManager proxyProvidesAffiliationsAnalyticsManager(ProfileUIModule instance, ProxyFactory factory, AffiliationsAnalyticsManagerImpl impl) {
        AffiliationsAnalyticsManager manager = instance.providesAffiliationsAnalyticsManager(factory, impl);
        // The provides method is non-nullable; its result goes through checkNotNull before being
        // returned.
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
