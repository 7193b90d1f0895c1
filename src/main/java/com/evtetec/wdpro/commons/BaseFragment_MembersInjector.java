/*
 * Dagger members injector for BaseFragment. It keeps a Provider for each of the five @Inject
 * fields of the fragment and copies a freshly obtained value from each into the matching public
 * field when injectMembers runs. The static inject methods let a caller set one field on its own.
 */
package com.evtetec.wdpro.commons;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The providers are fixed at construction; injectMembers calls get on each of them every time it
 * is used.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public BaseFragment_MembersInjector(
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
   * All five fields are assigned on every call, replacing any earlier values such as those set by
   * the fragment's own inject step.
   */
  @Override
  public void injectMembers(BaseFragment instance) {
    instance.bus = busProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
  }

  /**
   * The parameter order here (bus, analytics helper, authentication manager, crash helper,
   * navigation listener) differs from the BaseActivity injector's order. It must match this
   * constructor.
   */
  public static MembersInjector<BaseFragment> create(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider) {
    return new BaseFragment_MembersInjector(busProvider, analyticsHelperProvider, authenticationManagerProvider, crashHelperProvider, navigationListenerProvider);
  }

  /**
   * Each of these single-field setters writes only its own field and ignores the others.
   */
  public static void injectBus(BaseFragment instance, StickyEventBus bus) {
    instance.bus = bus;
  }

  public static void injectAnalyticsHelper(BaseFragment instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAuthenticationManager(BaseFragment instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectCrashHelper(BaseFragment instance, CrashHelper crashHelper) {
    instance.crashHelper = crashHelper;
  }

  public static void injectNavigationListener(BaseFragment instance, Navigator.NavigationListener navigationListener) {
    instance.navigationListener = navigationListener;
  }
}
