/*
 * Fills five injected fields of a RegistrationStackActivity: the sticky event bus, authentication
 * manager, navigation listener, analytics helper and crash helper. create wraps the providers for
 * Dagger, and injectMembers resolves each one on every call and assigns it directly to the
 * activity's field. Nothing is cached between calls, so injecting the same activity twice asks
 * every provider again.
 */
package com.evtetec.wdpro.profile_ui.create_account.presentation.view;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationStackActivity_MembersInjector implements MembersInjector<RegistrationStackActivity> {
  /**
   * These fields are ordered differently from RegistrationFragment_MembersInjector; create and the
   * constructor take the providers in this order, with the bus first and the crash helper last.
   */
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public RegistrationStackActivity_MembersInjector(Provider<StickyEventBus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CrashHelper> crashHelperProvider) {
    this.busProvider = busProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.crashHelperProvider = crashHelperProvider;
  }

  public static MembersInjector<RegistrationStackActivity> create(
      Provider<StickyEventBus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CrashHelper> crashHelperProvider) {
    return new RegistrationStackActivity_MembersInjector(busProvider, authenticationManagerProvider, navigationListenerProvider, analyticsHelperProvider, crashHelperProvider);
  }

  @Override
  public void injectMembers(RegistrationStackActivity instance) {
    // Assignments run in the same order as the constructor arguments, so a provider that throws
    // leaves every field after it unset.
    instance.bus = busProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.crashHelper = crashHelperProvider.get();
  }
}
