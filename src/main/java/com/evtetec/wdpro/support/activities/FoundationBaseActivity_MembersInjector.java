/*
 * Fills the injectable fields of a FoundationBaseActivity from six javax.inject Providers: the
 * event bus, authentication manager, navigation listener, analytics helper, crash helper and time
 * source. The providers are captured once, through the constructor or the static create factory.
 * Each injectMembers call asks every provider for a value, so whether two activities receive the
 * same object depends on each binding's scope. injectTime assigns only the time field, for callers
 * that already hold a Time.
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

public final class FoundationBaseActivity_MembersInjector implements MembersInjector<FoundationBaseActivity> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<Time> timeProvider;

  public FoundationBaseActivity_MembersInjector(Provider<StickyEventBus> busProvider,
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

  public static MembersInjector<FoundationBaseActivity> create(
      Provider<StickyEventBus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Time> timeProvider) {
    // Equivalent to calling the constructor with the same arguments.
    return new FoundationBaseActivity_MembersInjector(busProvider, authenticationManagerProvider, navigationListenerProvider, analyticsHelperProvider, crashHelperProvider, timeProvider);
  }

  /**
   * Writes the time field alone and never calls timeProvider.
   */
  public static void injectTime(FoundationBaseActivity instance, Time time) {
    instance.time = time;
  }

  @Override
  public void injectMembers(FoundationBaseActivity instance) {
    // The fields are written one after another; if a provider throws partway through, the
    // remaining fields keep their previous values.
    instance.bus = busProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    instance.time = timeProvider.get();
  }
}
