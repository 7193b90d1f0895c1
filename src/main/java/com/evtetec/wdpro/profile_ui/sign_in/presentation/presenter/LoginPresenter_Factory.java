/*
 * Builds LoginPresenter instances for Dagger from six providers, one per constructor argument. The
 * constructor or create keeps the providers. get passes them to provideInstance, which asks each
 * provider once and feeds the results to the LoginPresenter constructor, so every get call yields
 * a new presenter object. newLoginPresenter skips the providers and takes already-built
 * dependencies directly.
 */
package com.evtetec.wdpro.profile_ui.sign_in.presentation.presenter;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.utils.FingerprintUtils;
import com.evtetec.wdpro.profile_ui.utils.LoginAnalytics;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  public final Provider<Bus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ProfileManager> profileManagerProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<FingerprintUtils> fingerprintUtilsProvider;

  public final Provider<LoginAnalytics> loginAnalyticsProvider;

  /**
   * Providers are stored as given, with no null check; a null provider only fails, with a
   * NullPointerException, later when get or provideInstance calls it.
   */
  public LoginPresenter_Factory(
      Provider<Bus> busProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<ProfileManager> profileManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<FingerprintUtils> fingerprintUtilsProvider, Provider<LoginAnalytics> loginAnalyticsProvider)  {
    this.busProvider = busProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.fingerprintUtilsProvider = fingerprintUtilsProvider;
    this.loginAnalyticsProvider = loginAnalyticsProvider;
  }

  @Override
  public LoginPresenter get() {
    // A fresh presenter on each call; whether its dependencies are shared between presenters
    // depends only on what the providers hand back.
    return provideInstance(busProvider, analyticsHelperProvider, profileManagerProvider, authenticationManagerProvider, fingerprintUtilsProvider, loginAnalyticsProvider);
  }

  public static LoginPresenter_Factory create(
      Provider<Bus> busProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<ProfileManager> profileManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<FingerprintUtils> fingerprintUtilsProvider, Provider<LoginAnalytics> loginAnalyticsProvider) {
    // Static route to the constructor, taking the six providers in the same order.
    return new LoginPresenter_Factory(busProvider, analyticsHelperProvider, profileManagerProvider, authenticationManagerProvider, fingerprintUtilsProvider, loginAnalyticsProvider);
  }

  public static LoginPresenter newLoginPresenter(Bus bus, AnalyticsHelper analyticsHelper, ProfileManager profileManager, AuthenticationManager authenticationManager, FingerprintUtils fingerprintUtils, LoginAnalytics loginAnalytics) {
    // For callers that already hold the dependencies; the order must match the LoginPresenter
    // constructor: bus, analytics helper, profile manager, authentication manager, fingerprint
    // utils, login analytics.
    return new LoginPresenter(bus, analyticsHelper, profileManager, authenticationManager, fingerprintUtils, loginAnalytics);
  }

  public static LoginPresenter provideInstance(
      Provider<Bus> busProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<ProfileManager> profileManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<FingerprintUtils> fingerprintUtilsProvider, Provider<LoginAnalytics> loginAnalyticsProvider) {
    // Java evaluates the arguments left to right, so the bus provider is queried first and login
    // analytics last; if one throws, the later providers are never called and no presenter is
    // built.
    return new LoginPresenter(busProvider.get(), analyticsHelperProvider.get(), profileManagerProvider.get(), authenticationManagerProvider.get(), fingerprintUtilsProvider.get(), loginAnalyticsProvider.get());
  }
}
