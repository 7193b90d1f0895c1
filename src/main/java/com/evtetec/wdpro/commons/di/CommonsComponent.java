/*
 * Declares the shared commons objects that the injection component hands to code outside the
 * graph, from event delivery and authentication to connectivity checks and ViewModel creation.
 * Each accessor takes no arguments and returns whatever the component's bindings supply.
 */
package com.evtetec.wdpro.commons.di;

import androidx.lifecycle.ViewModelProvider;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.commons.monitor.ReachabilityMonitor;
import com.evtetec.wdpro.commons.sync.SyncAdapter;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.squareup.otto.StickyEventBus;

public interface CommonsComponent {
    /**
     * Provides a bus to send events.
     */
    StickyEventBus getStickyEventBus();

    /**
     * Provides the authentication manager.
     */
    AuthenticationManager getAuthenticationManager();

    /**
     * Provides an analytics helper to use.
     */
    AnalyticsHelper getAnalyticsHelper();

    CrashHelper getCrashHelper();

    /**
     * Unlike the documented accessors above it, this one and those after it carry no description;
     * each returns the component's single binding for its type.
     */
    SyncAdapter getSyncAdapter();

    Navigator.NavigationListener getNavigationListener();

    ReachabilityMonitor getReachabilityMonitor();

    /**
     * Callers use this factory to create ViewModels rather than building them directly.
     */
    ViewModelProvider.Factory getViewModelFactory();

}
