/*
 * Dagger members injector for BaseActivity. It holds one Provider for each of the five @Inject
 * fields (bus, authenticationManager, navigationListener, analyticsHelper and crashHelper).
 * injectMembers asks every provider for a value and writes it straight into the public field of
 * the given activity. The static inject methods set a single field without needing an injector
 * instance.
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
 * Every Provider is stored once at construction, and each injectMembers call invokes get again on
 * all five. Whether that yields a new or a shared object depends on how the binding is scoped.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public BaseActivity_MembersInjector(
      Provider<StickyEventBus> busProvider,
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

  /**
   * Each field is overwritten unconditionally, so calling this more than once replaces values set
   * earlier, including ones assigned by BaseActivity itself.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    instance.bus = busProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.crashHelper = crashHelperProvider.get();
  }

  /**
   * The parameter order is bus, authentication manager, navigation listener, analytics helper,
   * crash helper. It matches the constructor, and callers must pass providers in that order.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<StickyEventBus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CrashHelper> crashHelperProvider) {
    return new BaseActivity_MembersInjector(busProvider, authenticationManagerProvider, navigationListenerProvider, analyticsHelperProvider, crashHelperProvider);
  }

  /**
   * This and the four methods below each assign one field directly, leaving the other injected
   * fields untouched.
   */
  public static void injectBus(BaseActivity instance, StickyEventBus bus) {
    instance.bus = bus;
  }

  public static void injectAuthenticationManager(BaseActivity instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectNavigationListener(BaseActivity instance, Navigator.NavigationListener navigationListener) {
    instance.navigationListener = navigationListener;
  }

  public static void injectAnalyticsHelper(BaseActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectCrashHelper(BaseActivity instance, CrashHelper crashHelper) {
    instance.crashHelper = crashHelper;
  }
}
