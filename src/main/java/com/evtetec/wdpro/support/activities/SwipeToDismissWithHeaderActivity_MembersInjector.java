/*
 * Dagger members injector that fills five dependency fields of the header activity from providers.
 * create only wraps the five providers in a new injector. Each injectMembers call asks every
 * provider for a value at that moment and assigns it straight to the matching field of the given
 * instance. Whether a call yields a shared or a fresh object depends on how each provider is
 * bound.
 */
package com.evtetec.wdpro.support.activities;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwipeToDismissWithHeaderActivity_MembersInjector implements MembersInjector<SwipeToDismissWithHeaderActivity> {
  /**
   * The injector holds providers rather than values, so nothing is resolved until injectMembers
   * runs.
   */
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public SwipeToDismissWithHeaderActivity_MembersInjector(Provider<StickyEventBus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<CrashHelper> crashHelperProvider) {
    this.busProvider = busProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.crashHelperProvider = crashHelperProvider;
  }

  public static MembersInjector<SwipeToDismissWithHeaderActivity> create(
      Provider<StickyEventBus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CrashHelper> crashHelperProvider) {
    return new SwipeToDismissWithHeaderActivity_MembersInjector(
        busProvider, 
        authenticationManagerProvider, 
        navigationListenerProvider, 
        analyticsHelperProvider, 
        crashHelperProvider);
  }

  /**
   * Fields are assigned directly, so they must stay accessible from this package. A provider that
   * throws stops the remaining assignments.
   */
  @Override
  public void injectMembers(SwipeToDismissWithHeaderActivity instance) {
    instance.bus = busProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.crashHelper = crashHelperProvider.get();
  }
}
