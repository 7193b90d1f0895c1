/*
 * Fills the seven dependency fields of an existing LoginStackActivity for Dagger. The constructor
 * or create keeps one provider per field, and injectMembers asks each provider once, in
 * declaration order, assigning each result. The first five fields are written directly. The
 * fingerprint utils and profile configuration go through static helpers that callers can also use
 * to set just one of those fields. The activity's fields must be reachable from this package for
 * these writes to compile.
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

public final class LoginStackActivity_MembersInjector implements MembersInjector<LoginStackActivity> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<FingerprintUtils> fingerprintUtilsProvider;

  public final Provider<ProfileConfiguration> profileConfigurationProvider;

  /**
   * The parameter order differs from LoginFragment_MembersInjector: the authentication manager and
   * navigation listener come before the analytics helper, so positional arguments must follow this
   * list.
   */
  public LoginStackActivity_MembersInjector(
      Provider<StickyEventBus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<FingerprintUtils> fingerprintUtilsProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider)  {
    this.busProvider = busProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.crashHelperProvider = crashHelperProvider;
    this.fingerprintUtilsProvider = fingerprintUtilsProvider;
    this.profileConfigurationProvider = profileConfigurationProvider;
  }

  @Override
  public void injectMembers(LoginStackActivity instance) {
    instance.bus = busProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    // Only the fingerprint utils and profile configuration are routed through the static helpers
    // below.
    injectFingerprintUtils(instance, fingerprintUtilsProvider.get());
    injectProfileConfiguration(instance, profileConfigurationProvider.get());
  }

  public static MembersInjector<LoginStackActivity> create(
      Provider<StickyEventBus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<FingerprintUtils> fingerprintUtilsProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider) {
      // Passes the providers through unchanged and in the same order, returning the result typed
      // as the MembersInjector interface.
      return new LoginStackActivity_MembersInjector(
          busProvider,
          authenticationManagerProvider,
          navigationListenerProvider,
          analyticsHelperProvider,
          crashHelperProvider,
          fingerprintUtilsProvider,
          profileConfigurationProvider);
  }

  public static void injectFingerprintUtils(LoginStackActivity instance, FingerprintUtils fingerprintUtils) {
    // Overwrites any previous value, including with null, and touches no other field.
    instance.fingerprintUtils = fingerprintUtils;
  }

  public static void injectProfileConfiguration(LoginStackActivity instance, ProfileConfiguration profileConfiguration) {
    // Like injectFingerprintUtils, this sets only this one field and does no check on the value.
    instance.profileConfiguration = profileConfiguration;
  }
}
