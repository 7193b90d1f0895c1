/*
 * Provides a ProfileManagerAsyncApiCalls instance to Dagger by handing a ProxyFactory and a
 * ProfileManagerAsyncApiCallsImpl to ProfileUIModule.provideProfileManagerAsyncApiCalls. Control
 * goes from get() to provideInstance, which resolves the providers, and then to
 * proxyProvideProfileManagerAsyncApiCalls, which calls the module and rejects a null result. The
 * module and both providers sit in final fields fixed when the factory is built, and are read on
 * every request. The static create and proxy methods expose the same steps to code that already
 * holds the inputs.
 */
package com.evtetec.wdpro.profile_ui.di;

import com.evtetec.wdpro.midichlorian.ProxyFactory;
import com.evtetec.wdpro.profile_ui.manager.ProfileManagerAsyncApiCalls;
import com.evtetec.wdpro.profile_ui.manager.ProfileManagerAsyncApiCallsImpl;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileUIModule_ProvideProfileManagerAsyncApiCallsFactory implements Factory<ProfileManagerAsyncApiCalls> {
    public final ProfileUIModule module;
    public final Provider<ProxyFactory> proxyFactoryProvider;
    /**
     * Source of the concrete implementation. It is consulted once per get(), after the
     * ProxyFactory provider.
     */
    public final Provider<ProfileManagerAsyncApiCallsImpl> profileManagerAsyncApiCallsProvider;

    public ProfileUIModule_ProvideProfileManagerAsyncApiCallsFactory(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<ProfileManagerAsyncApiCallsImpl> profileManagerAsyncApiCallsProvider) {
        this.module = module;
        this.proxyFactoryProvider = proxyFactoryProvider;
        this.profileManagerAsyncApiCallsProvider = profileManagerAsyncApiCallsProvider;
    }

    @Override
    public ProfileManagerAsyncApiCalls get() {
        return provideInstance(module, proxyFactoryProvider, profileManagerAsyncApiCallsProvider);
    }

    public static ProfileManagerAsyncApiCalls provideInstance(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<ProfileManagerAsyncApiCallsImpl> profileManagerAsyncApiCallsProvider) {
        // If either provider throws, the module method is never called and the exception
        // propagates out of get().
        return proxyProvideProfileManagerAsyncApiCalls(module, proxyFactoryProvider.get(), profileManagerAsyncApiCallsProvider.get());
    }

    public static ProfileUIModule_ProvideProfileManagerAsyncApiCallsFactory create(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<ProfileManagerAsyncApiCallsImpl> profileManagerAsyncApiCallsProvider) {
        return new ProfileUIModule_ProvideProfileManagerAsyncApiCallsFactory(module, proxyFactoryProvider, profileManagerAsyncApiCallsProvider);
    }

    public static ProfileManagerAsyncApiCalls proxyProvideProfileManagerAsyncApiCalls(ProfileUIModule instance, ProxyFactory proxyFactory, ProfileManagerAsyncApiCallsImpl profileManagerAsyncApiCalls) {
        ProfileManagerAsyncApiCalls calls = instance.provideProfileManagerAsyncApiCalls(proxyFactory, profileManagerAsyncApiCalls);
        // A null result is not permitted; the value passes through checkNotNull before reaching the
        // caller.
        Preconditions.checkNotNull(calls, "Cannot return null from a non-@Nullable @Provides method");
        return calls;
    }
}
