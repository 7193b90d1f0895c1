/*
 * Supplies LoginAnalytics instances for Dagger from four providers: the analytics helper,
 * fingerprint utils, the authentication manager and the context. create wraps the providers, and
 * get() forwards them to provideInstance, which resolves each one once and calls the constructor.
 * newLoginAnalytics builds from values that are already resolved.
 */
package com.evtetec.wdpro.profile_ui.utils;

import android.content.Context;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginAnalytics_Factory implements Factory<LoginAnalytics> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * The FingerprintUtils this yields is what LoginAnalytics queries for the fingerprint preference
   * flag in every tracked event.
   */
  public final Provider<FingerprintUtils> fingerprintUtilsProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Context> contextProvider;

  public LoginAnalytics_Factory(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FingerprintUtils> fingerprintUtilsProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Context> contextProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.fingerprintUtilsProvider = fingerprintUtilsProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginAnalytics get() {
    // No instance is cached here, so every get() constructs a fresh LoginAnalytics from whatever
    // the four providers return at that moment.
    return provideInstance(
        analyticsHelperProvider,
        fingerprintUtilsProvider,
        authenticationManagerProvider,
        contextProvider);
  }

  public static LoginAnalytics_Factory create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FingerprintUtils> fingerprintUtilsProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Context> contextProvider) {
    return new LoginAnalytics_Factory(
        analyticsHelperProvider,
        fingerprintUtilsProvider,
        authenticationManagerProvider,
        contextProvider);
  }

  public static LoginAnalytics provideInstance(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FingerprintUtils> fingerprintUtilsProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Context> contextProvider) {
    // Providers are resolved in the constructor's parameter order: helper, fingerprint utils,
    // authentication manager, then context. A provider that throws stops construction before any
    // later provider is called.
    return new LoginAnalytics(
        analyticsHelperProvider.get(),
        fingerprintUtilsProvider.get(),
        authenticationManagerProvider.get(),
        contextProvider.get());
  }

  public static LoginAnalytics newLoginAnalytics(
      AnalyticsHelper analyticsHelper,
      FingerprintUtils fingerprintUtils,
      AuthenticationManager authenticationManager,
      Context context) {
    return new LoginAnalytics(analyticsHelper, fingerprintUtils, authenticationManager, context);
  }
}
