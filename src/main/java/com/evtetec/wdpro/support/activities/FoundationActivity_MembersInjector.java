/*
 * Fills the injectable fields of a FoundationActivity from six javax.inject Providers: the event
 * bus, authentication manager, navigation listener, analytics helper, crash helper and time
 * source. The providers are captured once, through the constructor or the equivalent static create
 * factory. injectMembers calls get on each provider every time it runs, so whether activities
 * share an instance depends on how each binding is scoped. injectTime assigns only the time field
 * and leaves the others untouched.
 */
package com.evtetec.wdpro.support.activities;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.commons.Time;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoundationActivity_MembersInjector implements MembersInjector<FoundationActivity> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<Time> timeProvider;

  public FoundationActivity_MembersInjector(Provider<StickyEventBus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Time> timeProvider) {
    this.busProvider = busProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.crashHelperProvider = crashHelperProvider;
    this.timeProvider = timeProvider;
  }

  public static MembersInjector<FoundationActivity> create(
      Provider<StickyEventBus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Time> timeProvider) {
    // Same result as calling the constructor directly.
    return new FoundationActivity_MembersInjector(busProvider, authenticationManagerProvider, navigationListenerProvider, analyticsHelperProvider, crashHelperProvider, timeProvider);
  }

  /**
   * Sets the time field alone with a value already in hand, without consulting timeProvider.
   */
  public static void injectTime(FoundationActivity instance, Time time) {
    instance.time = time;
  }

  @Override
  public void injectMembers(FoundationActivity instance) {
    // Fields are assigned in a fixed order; if a get call throws, the fields after it stay
    // unassigned.
    instance.bus = busProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    instance.time = timeProvider.get();
  }
}
