/*
 * Fills the dependency fields of a MembershipsAndPassesFragment from seven javax.inject Providers,
 * acting as a Dagger MembersInjector. The providers are captured at construction, either directly
 * or through create, and read only when injectMembers runs. Two static helpers set the time field
 * or the plugin provider field alone, for callers that already hold those objects.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.commons.Time;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.manager.ProfilePluginProvider;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipsAndPassesFragment_MembersInjector implements MembersInjector<MembershipsAndPassesFragment> {
  /**
   * Final and set once; nothing here checks them for null, so a null provider fails only when its
   * get is called.
   */
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<Time> timeProvider;

  public final Provider<ProfilePluginProvider> profilePluginProvider;

  /**
   * Every parameter has its own type, so passing them in the wrong order fails to compile instead
   * of filling the wrong field.
   */
  public MembershipsAndPassesFragment_MembersInjector(Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<Time> timeProvider,
      Provider<ProfilePluginProvider> profilePluginProvider) {
    this.busProvider = busProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.crashHelperProvider = crashHelperProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.timeProvider = timeProvider;
    this.profilePluginProvider = profilePluginProvider;
  }

  /**
   * Forwards to the constructor, exposing only the MembersInjector interface.
   */
  public static MembersInjector<MembershipsAndPassesFragment> create(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<Time> timeProvider,
      Provider<ProfilePluginProvider> profilePluginProvider) {
    return new MembershipsAndPassesFragment_MembersInjector(busProvider, analyticsHelperProvider,
        authenticationManagerProvider, crashHelperProvider, navigationListenerProvider, timeProvider, profilePluginProvider);
  }

  @Override
  public void injectMembers(MembershipsAndPassesFragment instance) {
    // Each provider is read once per call, in this order. If a get call throws, the fields above
    // it are already assigned and the rest keep their old values.
    instance.bus = busProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.time = timeProvider.get();
    instance.profilePluginProvider = profilePluginProvider.get();
  }

  /**
   * Sets only the time field; no provider is consulted.
   */
  public static void injectTime(MembershipsAndPassesFragment instance, Time time) {
    instance.time = time;
  }

  /**
   * Sets only profilePluginProvider, leaving every other field untouched.
   */
  public static void injectProfilePluginProvider(MembershipsAndPassesFragment instance, ProfilePluginProvider profilePluginProvider) {
    instance.profilePluginProvider = profilePluginProvider;
  }
}
