/*
 * Supplies AnalyticsCacheUiPreference instances to Dagger from a context provider and an analytics
 * helper provider. Each get() resolves both providers and constructs a new object, with no caching
 * in the factory itself.
 */
package com.evtetec.wdpro.ref_unify_messaging.analytics;

import android.content.Context;

import com.evtetec.wdpro.analytics.AnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsCacheUiPreference_Factory implements Factory<AnalyticsCacheUiPreference> {
  public final Provider<Context> contextProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AnalyticsCacheUiPreference_Factory(
      Provider<Context> contextProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.contextProvider = contextProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public AnalyticsCacheUiPreference get() {
    // Every call builds a fresh instance through the static path, so both construction routes stay
    // identical.
    return provideInstance(contextProvider, analyticsHelperProvider);
  }

  public static AnalyticsCacheUiPreference provideInstance(Provider<Context> contextProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AnalyticsCacheUiPreference(contextProvider.get(), analyticsHelperProvider.get());
  }

  public static AnalyticsCacheUiPreference_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Only the providers are stored here; they are first queried when get() is called.
    return new AnalyticsCacheUiPreference_Factory(contextProvider, analyticsHelperProvider);
  }

  public static AnalyticsCacheUiPreference newAnalyticsCacheUiPreference(Context context,
      AnalyticsHelper analyticsHelper) {
    // This takes already-resolved values and skips the providers.
    return new AnalyticsCacheUiPreference(context, analyticsHelper);
  }
}
