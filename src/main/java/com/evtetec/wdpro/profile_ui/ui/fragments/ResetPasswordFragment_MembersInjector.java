/*
 * Fills the five injectable fields that ResetPasswordFragment inherits from its base fragment. The
 * constructor and create only store the five Providers. injectMembers calls get() on each provider
 * every time it runs and assigns the values directly. Unlike the profile view injector, it adds no
 * field of its own.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordFragment_MembersInjector
        implements MembersInjector<ResetPasswordFragment> {
    /**
     * Provider for the fragment's bus field.
     */
    public final Provider<StickyEventBus> busProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public final Provider<AuthenticationManager> authenticationManagerProvider;

    public final Provider<CrashHelper> crashHelperProvider;

    public final Provider<Navigator.NavigationListener> navigationListenerProvider;

    public ResetPasswordFragment_MembersInjector(
            Provider<StickyEventBus> busProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<AuthenticationManager> authenticationManagerProvider,
            Provider<CrashHelper> crashHelperProvider,
            Provider<Navigator.NavigationListener> navigationListenerProvider) {
        this.busProvider = busProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.crashHelperProvider = crashHelperProvider;
        this.navigationListenerProvider = navigationListenerProvider;
    }

    /**
     * Static factory that forwards the providers to the constructor in the same order.
     */
    public static MembersInjector<ResetPasswordFragment> create(
            Provider<StickyEventBus> busProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<AuthenticationManager> authenticationManagerProvider,
            Provider<CrashHelper> crashHelperProvider,
            Provider<Navigator.NavigationListener> navigationListenerProvider) {
        return new ResetPasswordFragment_MembersInjector(
                busProvider,
                analyticsHelperProvider,
                authenticationManagerProvider,
                crashHelperProvider,
                navigationListenerProvider);
    }

    @Override
    public void injectMembers(ResetPasswordFragment instance) {
        // Calls each provider once for each call and assigns bus, analyticsHelper,
        // authenticationManager, crashHelper and navigationListener, in that order.
        instance.bus = busProvider.get();
        instance.analyticsHelper = analyticsHelperProvider.get();
        instance.authenticationManager = authenticationManagerProvider.get();
        instance.crashHelper = crashHelperProvider.get();
        instance.navigationListener = navigationListenerProvider.get();
    }
}
