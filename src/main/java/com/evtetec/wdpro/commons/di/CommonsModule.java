/*
 * Declares how the commons objects are supplied. Static methods construct concrete objects, while
 * abstract methods only declare bindings or collections that are filled elsewhere in the graph.
 * provideBus creates one StickyEventBus, and provideStickyBus exposes that same Bus under its
 * StickyEventBus type by casting it. The remote config client is handed out as a proxy around its
 * implementation, and the ViewModel factory is built from a named map of providers.
 */
package com.evtetec.wdpro.commons.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import com.evtetec.wdpro.commons.CommonsEnvironment;
import com.evtetec.wdpro.commons.config.api.RemoteConfigApiClient;
import com.evtetec.wdpro.commons.config.api.RemoteConfigApiClientImpl;
import com.evtetec.wdpro.commons.deeplink.DeepLinkNavigationProvider;
import com.evtetec.wdpro.commons.deeplink.DeepLinkNavigationProviders;
import com.evtetec.wdpro.commons.managers.ILocaleManager;
import com.evtetec.wdpro.commons.managers.LocaleManagerWrapper;
import com.evtetec.wdpro.commons.monitor.ReachabilityMonitor;
import com.evtetec.wdpro.commons.monitor.ReachabilityUrlProvider;
import com.evtetec.wdpro.commons.settings.ReachabilityUrlSecretConfig;
import com.evtetec.wdpro.commons.viewmodels.ViewModelFactory;
import com.evtetec.wdpro.midichlorian.ProxyFactory;
import com.squareup.otto.Bus;
import com.squareup.otto.StickyEventBus;

import java.util.Map;
import java.util.Set;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

public abstract class CommonsModule {
    /**
     * Qualifier string that links the declared ViewModel map to the map injected into
     * provideViewModelFactory; both places must use the same name.
     */
    public static final String VIEW_MODELS = "view_models";

    public abstract ReachabilityUrlSecretConfig provideReachabilityUrlSecretConfig();

    @Singleton
    public static StickyEventBus provideStickyBus(final Bus bus) {
        // The cast succeeds only because provideBus returns a StickyEventBus; binding Bus to any
        // other subclass would make it throw ClassCastException.
        return (StickyEventBus) bus;
    }

    @Singleton
    public static Bus provideBus() { return new StickyEventBus(); }


    public static ILocaleManager provideLocaleManager() {
        // Carries no scope annotation, so each injection receives a new wrapper.
        return new LocaleManagerWrapper();
    }


    @Singleton
    public static RemoteConfigApiClient provideRemoteConfigApiClient(ProxyFactory proxyFactory,
                                                              RemoteConfigApiClientImpl apiClient) {
        // Callers receive the object returned by ProxyFactory, not the implementation itself; the
        // implementation instance is supplied by the graph.
        return proxyFactory.createProxy(apiClient);
    }

    @DeepLinkNavigationProviders
    public abstract Set<DeepLinkNavigationProvider> provideDeepLinkNavigationProvidersSet();

    @Singleton
    public static ReachabilityMonitor provideReachabilityMonitor(Context context, Bus
            bus, CommonsEnvironment commonsEnvironment, ReachabilityUrlProvider reachabilityUrlProvider) {
        return new ReachabilityMonitor(context, bus, commonsEnvironment,reachabilityUrlProvider);
    }

    @Named(VIEW_MODELS)
    public abstract Map<Class<? extends ViewModel>, ViewModel> provideViewModelMap();

    @Singleton
    public static ViewModelProvider.Factory provideViewModelFactory(@Named(VIEW_MODELS) Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {
        // The factory is given providers rather than built instances, so it can obtain ViewModels
        // only when they are requested.
        return new ViewModelFactory(providers);
    }


}
