/*
 * Dagger members injector for ForgotPasswordFragment. It holds one Provider for each dependency:
 * the event bus, analytics helper, authentication manager, crash helper and navigation listener.
 * In injectMembers it writes each provider's get() result into the matching field of the fragment
 * it is given. The static create method is a factory that builds the injector from the same five
 * providers.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  public final Provider<StickyEventBus> busProvider;
  public final Provider<AnalyticsHelper> analyticsHelperProvider;
  public final Provider<AuthenticationManager> authenticationManagerProvider;
  public final Provider<CrashHelper> crashHelperProvider;
  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public ForgotPasswordFragment_MembersInjector(Provider<StickyEventBus> busProvider,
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
   * Takes its arguments in the same order as the constructor and passes them straight through.
   */
  public static MembersInjector<ForgotPasswordFragment> create(Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider) {
    return new ForgotPasswordFragment_MembersInjector(busProvider, analyticsHelperProvider, authenticationManagerProvider, crashHelperProvider, navigationListenerProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // Each field is filled from its provider at the time of injection, so the fragment has no
    // dependencies until this method is called.
    instance.bus = busProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
  }
}
