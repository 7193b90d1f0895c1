/*
 * Fills the injected fields of a RegistrationFragment from seven providers. injectMembers resolves
 * each provider once per call and writes the result straight into the fragment's fields, so those
 * fields must be reachable from this package and the fragment must already exist when injection
 * runs. create wraps the providers for Dagger, while injectPresenter and injectTime each set a
 * single field from an already resolved value, for callers that inject fields one at a time.
 */
package com.evtetec.wdpro.profile_ui.create_account.presentation.view;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.commons.Time;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.create_account.presentation.presenter.RegistrationPresenter;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationFragment_MembersInjector implements MembersInjector<RegistrationFragment> {
  /**
   * The bus here is a StickyEventBus, unlike the plain Bus handed to
   * RegistrationPresenter_Factory.
   */
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<Time> timeProvider;

  public final Provider<RegistrationPresenter> presenterProvider;

  public RegistrationFragment_MembersInjector(Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider, Provider<Time> timeProvider,
      Provider<RegistrationPresenter> presenterProvider) {
    this.busProvider = busProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.crashHelperProvider = crashHelperProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.timeProvider = timeProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationFragment> create(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider, Provider<Time> timeProvider,
      Provider<RegistrationPresenter> presenterProvider) {
    return new RegistrationFragment_MembersInjector(busProvider, analyticsHelperProvider, authenticationManagerProvider, crashHelperProvider, navigationListenerProvider, timeProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationFragment instance) {
    // Fields are assigned in declaration order, and each provider's get() runs once here, so
    // whether a field gets a fresh or a shared object comes down to that provider's scope.
    instance.bus = busProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.time = timeProvider.get();
    // If presenterProvider is a RegistrationPresenter_Factory, each injected fragment gets its own
    // presenter, because that factory builds a new one on every get().
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the other six fields as they are.
   */
  public static void injectPresenter(RegistrationFragment instance,
      RegistrationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTime(RegistrationFragment instance, Time time) {
    instance.time = time;
  }
}
