/*
 * Dagger factory that builds GuestManager from three providers. get() delegates to the static
 * provideInstance, which calls each provider's get() once per new instance. create only stores the
 * providers, and newGuestManager builds an instance directly from values already in hand.
 */
package com.evtetec.wdpro.ref_unify_messaging.manager;

import android.content.Context;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.ref_unify_messaging.analytics.AnalyticsCacheUiPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuestManager_Factory implements Factory<GuestManager> {
  public final Provider<Context> contextProvider;
  public final Provider<AnalyticsHelper> analyticsHelperProvider;
  public final Provider<AnalyticsCacheUiPreference> analyticsCacheUiPreferenceProvider;

  public GuestManager_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AnalyticsCacheUiPreference> analyticsCacheUiPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.analyticsCacheUiPreferenceProvider = analyticsCacheUiPreferenceProvider;
  }

  /**
   * Each call constructs a new GuestManager, and nothing here caches the instance.
   */
  @Override
  public GuestManager get() {
    return provideInstance(contextProvider, analyticsHelperProvider, analyticsCacheUiPreferenceProvider);
  }

  public static GuestManager_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AnalyticsCacheUiPreference> analyticsCacheUiPreferenceProvider) {
    return new GuestManager_Factory(contextProvider, analyticsHelperProvider, analyticsCacheUiPreferenceProvider);
  }

  public static GuestManager provideInstance(Provider<Context> contextProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AnalyticsCacheUiPreference> analyticsCacheUiPreferenceProvider) {
    // Providers are read in constructor parameter order: context, analytics helper, then analytics
    // cache preference.
    return new GuestManager(contextProvider.get(), analyticsHelperProvider.get(), analyticsCacheUiPreferenceProvider.get());
  }

  public static GuestManager newGuestManager(Context context, AnalyticsHelper analyticsHelper,
      AnalyticsCacheUiPreference analyticsCacheUiPreference) {
    return new GuestManager(context, analyticsHelper, analyticsCacheUiPreference);
  }
}
