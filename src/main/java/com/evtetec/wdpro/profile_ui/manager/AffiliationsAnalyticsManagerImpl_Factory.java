/*
 * Creates AffiliationsAnalyticsManagerImpl instances for dependency injection from providers of
 * the async profile API calls and the analytics helper. get() calls the static provideInstance,
 * which resolves both providers and constructs a new manager each time. create() packages
 * providers into a factory, and newAffiliationsAnalyticsManagerImpl constructs a manager directly
 * from resolved values.
 */
package com.evtetec.wdpro.profile_ui.manager;

import com.evtetec.wdpro.analytics.AnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AffiliationsAnalyticsManagerImpl_Factory implements Factory<AffiliationsAnalyticsManagerImpl> {
  public final Provider<ProfileManagerAsyncApiCalls> profileManagerAsyncApiCallsProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AffiliationsAnalyticsManagerImpl_Factory(
      Provider<ProfileManagerAsyncApiCalls> profileManagerAsyncApiCallsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Only stores the providers; neither is resolved at construction.
    this.profileManagerAsyncApiCallsProvider = profileManagerAsyncApiCallsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public AffiliationsAnalyticsManagerImpl get() {
    return provideInstance(profileManagerAsyncApiCallsProvider, analyticsHelperProvider);
  }

  public static AffiliationsAnalyticsManagerImpl provideInstance(
      Provider<ProfileManagerAsyncApiCalls> profileManagerAsyncApiCallsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Providers are resolved in constructor order, the async calls first and then the analytics
    // helper, and every call produces a fresh manager.
    return new AffiliationsAnalyticsManagerImpl(profileManagerAsyncApiCallsProvider.get(), analyticsHelperProvider.get());
  }

  public static AffiliationsAnalyticsManagerImpl_Factory create(
      Provider<ProfileManagerAsyncApiCalls> profileManagerAsyncApiCallsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AffiliationsAnalyticsManagerImpl_Factory(profileManagerAsyncApiCallsProvider, analyticsHelperProvider);
  }

  public static AffiliationsAnalyticsManagerImpl newAffiliationsAnalyticsManagerImpl(
      ProfileManagerAsyncApiCalls profileManagerAsyncApiCalls, AnalyticsHelper analyticsHelper) {
    // Skips the providers, so the caller supplies both dependencies itself.
    return new AffiliationsAnalyticsManagerImpl(profileManagerAsyncApiCalls, analyticsHelper);
  }
}
