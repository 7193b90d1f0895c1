/*
 * Produces a ProfileManager for Dagger by supplying a ProxyFactory and a ProfileManagerImpl to
 * ProfileUIModule.provideProfileManager. get() hands its final fields to provideInstance, which
 * resolves both providers. It then calls proxyProvideProfileManager to run the module method and
 * reject null. Every step reads only its inputs, so the factory can be shared and called
 * repeatedly, with each call reaching the module once.
 */
package com.evtetec.wdpro.profile_ui.di;

import com.evtetec.wdpro.midichlorian.ProxyFactory;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.manager.ProfileManagerImpl;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileUIModule_ProvideProfileManagerFactory implements Factory<ProfileManager> {
    public final ProfileUIModule module;
    public final Provider<ProxyFactory> proxyFactoryProvider;
    /**
     * Delivers the implementation object. The module receives it together with the proxy factory
     * and returns the ProfileManager that callers get.
     */
    public final Provider<ProfileManagerImpl> profileManagerProvider;

    public ProfileUIModule_ProvideProfileManagerFactory(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<ProfileManagerImpl> profileManagerProvider) {
        this.module = module;
        this.proxyFactoryProvider = proxyFactoryProvider;
        this.profileManagerProvider = profileManagerProvider;
    }

    @Override
    public ProfileManager get() {
        return provideInstance(module, proxyFactoryProvider, profileManagerProvider);
    }

    public static ProfileManager provideInstance(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<ProfileManagerImpl> profileManagerProvider) {
        return proxyProvideProfileManager(module, proxyFactoryProvider.get(), profileManagerProvider.get());
    }

    /**
     * Static counterpart to the constructor; it stores the providers without resolving them.
     */
    public static ProfileUIModule_ProvideProfileManagerFactory create(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<ProfileManagerImpl> profileManagerProvider) {
        return new ProfileUIModule_ProvideProfileManagerFactory(module, proxyFactoryProvider, profileManagerProvider);
    }

    public static ProfileManager proxyProvideProfileManager(ProfileUIModule instance, ProxyFactory proxyFactory, ProfileManagerImpl profileManager) {
        ProfileManager manager = instance.provideProfileManager(proxyFactory, profileManager);
        // provideProfileManager must not yield null; the result goes through checkNotNull with that
        // message first.
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
