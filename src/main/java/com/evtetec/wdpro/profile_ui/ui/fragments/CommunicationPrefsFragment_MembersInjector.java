/*
 * Assigns the dependency fields of a CommunicationPrefsFragment from six providers held by this
 * injector. The constructor, or create, only stores the providers. injectMembers later calls get()
 * on each one and writes the result into the matching fragment field. The values therefore come
 * from whatever the providers return at injection time, not when the injector is built.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.service.model.ProfileEnvironment;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunicationPrefsFragment_MembersInjector
    implements MembersInjector<CommunicationPrefsFragment> {
  /**
   * Each provider is final and set once in the constructor; within this class only injectMembers
   * reads the providers.
   */
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<ProfileEnvironment> profileEnvironmentProvider;

  public CommunicationPrefsFragment_MembersInjector(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<ProfileEnvironment> profileEnvironmentProvider) {
    this.busProvider = busProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.crashHelperProvider = crashHelperProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.profileEnvironmentProvider = profileEnvironmentProvider;
  }

  /**
   * Static factory taking the same parameters in the same order as the constructor; it only
   * forwards them, so either path yields an equivalent injector.
   */
  public static MembersInjector<CommunicationPrefsFragment> create(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<ProfileEnvironment> profileEnvironmentProvider) {
    return new CommunicationPrefsFragment_MembersInjector(
        busProvider,
        analyticsHelperProvider,
        authenticationManagerProvider,
        crashHelperProvider,
        navigationListenerProvider,
        profileEnvironmentProvider);
  }

  @Override
  public void injectMembers(CommunicationPrefsFragment instance) {
    instance.bus = busProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.profileEnvironment = profileEnvironmentProvider.get();
  }

  /**
   * Sets only profileEnvironment from the given value without touching any provider; the other
   * five fields keep whatever they held before.
   */
  public static void injectProfileEnvironment(
      CommunicationPrefsFragment instance, ProfileEnvironment profileEnvironment) {
    instance.profileEnvironment = profileEnvironment;
  }
}
