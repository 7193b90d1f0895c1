/*
 * Supplies RefUnifyMessaging to Dagger by passing a ProxyFactory and a RefUnifyMessagingImpl into
 * ProfileUIModule.provideRefUnifyMessaging. get() forwards to provideInstance, which resolves both
 * providers in turn. It passes them to proxyProvideRefUnifyMessaging, where the module call and
 * null check happen. The three final fields are set once in the constructor, so no call changes
 * the factory's state. Any exception from a provider or from the module method propagates out of
 * get() unchanged.
 */
package com.evtetec.wdpro.profile_ui.di;

import com.evtetec.wdpro.midichlorian.ProxyFactory;
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessaging;
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessagingImpl;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileUIModule_ProvideRefUnifyMessagingFactory implements Factory<RefUnifyMessaging> {
    public final ProfileUIModule module;
    public final Provider<ProxyFactory> proxyFactoryProvider;
    /**
     * Provider for the concrete messaging implementation. It is resolved once per get(), after the
     * ProxyFactory provider.
     */
    public final Provider<RefUnifyMessagingImpl> refUnifyMessagingProvider;

    public ProfileUIModule_ProvideRefUnifyMessagingFactory(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<RefUnifyMessagingImpl> refUnifyMessagingProvider) {
        this.module = module;
        this.proxyFactoryProvider = proxyFactoryProvider;
        this.refUnifyMessagingProvider = refUnifyMessagingProvider;
    }

    @Override
    public RefUnifyMessaging get() {
        return provideInstance(module, proxyFactoryProvider, refUnifyMessagingProvider);
    }

    public static RefUnifyMessaging provideInstance(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<RefUnifyMessagingImpl> refUnifyMessagingProvider) {
        return proxyProvideRefUnifyMessaging(module, proxyFactoryProvider.get(), refUnifyMessagingProvider.get());
    }

    public static ProfileUIModule_ProvideRefUnifyMessagingFactory create(ProfileUIModule module, Provider<ProxyFactory> proxyFactoryProvider, Provider<RefUnifyMessagingImpl> refUnifyMessagingProvider) {
        // Builds the factory without touching the providers; resolution waits until get().
        return new ProfileUIModule_ProvideRefUnifyMessagingFactory(module, proxyFactoryProvider, refUnifyMessagingProvider);
    }

    public static RefUnifyMessaging proxyProvideRefUnifyMessaging(ProfileUIModule instance, ProxyFactory proxyFactory, RefUnifyMessagingImpl refUnifyMessaging) {
        RefUnifyMessaging messaging = instance.provideRefUnifyMessaging(proxyFactory, refUnifyMessaging);
        // The module method is non-nullable; its result goes through checkNotNull before being returned.
        Preconditions.checkNotNull(messaging, "Cannot return null from a non-@Nullable @Provides method");
        return messaging;
    }
}
