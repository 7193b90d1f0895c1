/*
 * Fills ProfileViewFragment's injectable fields from six Providers. create and the constructor
 * only store the providers. Each call to injectMembers calls get() on every provider and writes
 * the results into the fragment: five fields inherited from the base fragment, then
 * profileConfiguration through the static helper. ProfileViewFragment.onCreate triggers this
 * through the profile UI component, so these fields are empty before it runs.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileViewFragment_MembersInjector
        implements MembersInjector<ProfileViewFragment> {
    /**
     * Source of the fragment's bus field; read once for each injectMembers call.
     */
    public final Provider<StickyEventBus> busProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public final Provider<AuthenticationManager> authenticationManagerProvider;

    public final Provider<CrashHelper> crashHelperProvider;

    public final Provider<Navigator.NavigationListener> navigationListenerProvider;

    /**
     * Source of the configuration that later supplies the landing rows.
     */
    public final Provider<ProfileConfiguration> profileConfigurationProvider;

    public ProfileViewFragment_MembersInjector(
            Provider<StickyEventBus> busProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<AuthenticationManager> authenticationManagerProvider,
            Provider<CrashHelper> crashHelperProvider,
            Provider<Navigator.NavigationListener> navigationListenerProvider,
            Provider<ProfileConfiguration> profileConfigurationProvider) {
        this.busProvider = busProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.crashHelperProvider = crashHelperProvider;
        this.navigationListenerProvider = navigationListenerProvider;
        this.profileConfigurationProvider = profileConfigurationProvider;
    }

    /**
     * Static factory that passes all six providers to the constructor in the same order.
     */
    public static MembersInjector<ProfileViewFragment> create(
            Provider<StickyEventBus> busProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<AuthenticationManager> authenticationManagerProvider,
            Provider<CrashHelper> crashHelperProvider,
            Provider<Navigator.NavigationListener> navigationListenerProvider,
            Provider<ProfileConfiguration> profileConfigurationProvider) {
        return new ProfileViewFragment_MembersInjector(
                busProvider,
                analyticsHelperProvider,
                authenticationManagerProvider,
                crashHelperProvider,
                navigationListenerProvider,
                profileConfigurationProvider);
    }

    @Override
    public void injectMembers(ProfileViewFragment instance) {
        // Calls get() on each provider, once for each injection, and assigns the result directly;
        // the five base-fragment fields are set before profileConfiguration.
        instance.bus = busProvider.get();
        instance.analyticsHelper = analyticsHelperProvider.get();
        instance.authenticationManager = authenticationManagerProvider.get();
        instance.crashHelper = crashHelperProvider.get();
        instance.navigationListener = navigationListenerProvider.get();
        injectProfileConfiguration(instance, profileConfigurationProvider.get());
    }

    public static void injectProfileConfiguration(
            ProfileViewFragment instance, ProfileConfiguration profileConfiguration) {
        // Sets only profileConfiguration, so a caller can set this field without the base-fragment
        // fields.
        instance.profileConfiguration = profileConfiguration;
    }
}
