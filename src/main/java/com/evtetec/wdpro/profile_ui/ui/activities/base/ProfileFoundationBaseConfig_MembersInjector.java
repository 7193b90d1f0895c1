/*
 * Fills five dependency fields of a ProfileFoundationBaseConfig from Providers supplied to the
 * constructor or to create: the sticky event bus, authentication manager, navigation listener,
 * analytics helper and crash helper. Nothing is resolved when the injector is built. injectMembers
 * calls get() on each provider in that order and assigns the result straight to the field, so
 * those fields must be writable from this package.
 */
package com.evtetec.wdpro.profile_ui.ui.activities.base;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFoundationBaseConfig_MembersInjector implements MembersInjector<ProfileFoundationBaseConfig> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public ProfileFoundationBaseConfig_MembersInjector(Provider<StickyEventBus> busProvider,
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
   * Static factory with the same argument order as the constructor. The providers are stored, not
   * invoked.
   */
  public static MembersInjector<ProfileFoundationBaseConfig> create(
      Provider<StickyEventBus> busProvider, Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CrashHelper> crashHelperProvider) {
    return new ProfileFoundationBaseConfig_MembersInjector(busProvider, authenticationManagerProvider, navigationListenerProvider, analyticsHelperProvider, crashHelperProvider);
  }

  @Override
  public void injectMembers(ProfileFoundationBaseConfig instance) {
    instance.bus = busProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.crashHelper = crashHelperProvider.get();
  }
}
