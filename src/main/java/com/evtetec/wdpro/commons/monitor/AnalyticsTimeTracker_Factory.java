/*
 * Builds AnalyticsTimeTracker instances for Dagger from a single AnalyticsHelper provider. get()
 * goes through provideInstance, which resolves the provider on each call and returns a new
 * tracker. newAnalyticsTimeTracker builds a tracker from a ready helper.
 */
package com.evtetec.wdpro.commons.monitor;

import com.evtetec.wdpro.analytics.AnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsTimeTracker_Factory implements Factory<AnalyticsTimeTracker> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AnalyticsTimeTracker_Factory(Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public AnalyticsTimeTracker get() {
    // Nothing is cached here, so each call yields a tracker with its own start time and its own
    // sent flag.
    return provideInstance(analyticsHelperProvider);
  }

  public static AnalyticsTimeTracker_Factory create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AnalyticsTimeTracker_Factory(analyticsHelperProvider);
  }

  public static AnalyticsTimeTracker newAnalyticsTimeTracker(AnalyticsHelper analyticsHelper) {
    return new AnalyticsTimeTracker(analyticsHelper);
  }

  public static AnalyticsTimeTracker provideInstance(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AnalyticsTimeTracker(analyticsHelperProvider.get());
  }
}
