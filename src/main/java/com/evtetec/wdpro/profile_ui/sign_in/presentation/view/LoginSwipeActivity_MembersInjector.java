/*
 * Fills the seven dependency fields of an existing LoginSwipeActivity for Dagger, in the same way
 * as the LoginStackActivity injector. Providers arrive through the constructor or create, and
 * injectMembers asks each one once, in declaration order. It assigns bus, authentication manager,
 * navigation listener, analytics helper and crash helper directly, then uses static helpers for
 * fingerprint utils and profile configuration. The activity's fields must be visible from this
 * package for the assignments to compile.
 */
package com.evtetec.wdpro.profile_ui.sign_in.presentation.view;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.utils.FingerprintUtils;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginSwipeActivity_MembersInjector implements MembersInjector<LoginSwipeActivity> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<FingerprintUtils> fingerprintUtilsProvider;

  public final Provider<ProfileConfiguration> profileConfigurationProvider;

  /**
   * Each provider is stored as given; a null one goes unnoticed until injectMembers calls it and a
   * NullPointerException follows.
   */
  public LoginSwipeActivity_MembersInjector(
      Provider<StickyEventBus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<FingerprintUtils> fingerprintUtilsProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider) {
    this.busProvider = busProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.crashHelperProvider = crashHelperProvider;
    this.fingerprintUtilsProvider = fingerprintUtilsProvider;
    this.profileConfigurationProvider = profileConfigurationProvider;
  }

  @Override
  public void injectMembers(LoginSwipeActivity instance) {
    instance.bus = busProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    // The last two fields go through the helpers, after the five direct assignments.
    injectFingerprintUtils(instance, fingerprintUtilsProvider.get());
    injectProfileConfiguration(instance, profileConfigurationProvider.get());
  }

  public static MembersInjector<LoginSwipeActivity> create(
      Provider<StickyEventBus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<FingerprintUtils> fingerprintUtilsProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider) {
      // Hands the providers to the constructor unchanged, in this exact order, and returns the
      // result as a MembersInjector.
      return new LoginSwipeActivity_MembersInjector(
          busProvider,
          authenticationManagerProvider,
          navigationListenerProvider,
          analyticsHelperProvider,
          crashHelperProvider,
          fingerprintUtilsProvider,
          profileConfigurationProvider);
  }

  public static void injectFingerprintUtils(LoginSwipeActivity instance, FingerprintUtils fingerprintUtils) {
    // Sets only fingerprintUtils, replacing any earlier value, and does no null check.
    instance.fingerprintUtils = fingerprintUtils;
  }

  public static void injectProfileConfiguration(LoginSwipeActivity instance, ProfileConfiguration profileConfiguration) {
    // Sets only profileConfiguration and leaves the other fields as they were.
    instance.profileConfiguration = profileConfiguration;
  }
}
