/*
 * Builds AnalyticsReachabilityTracker instances for Dagger from five providers. The constructor or
 * create() stores the providers, and get() hands them to provideInstance. provideInstance resolves
 * each provider and passes the results to the tracker constructor in this order: context, bus,
 * reachability monitor, location monitor, analytics helper. newAnalyticsReachabilityTracker does
 * the same with values that are already resolved. The factory caches nothing, so every get()
 * constructs a new tracker.
 */
package com.evtetec.wdpro.commons.monitor;

import android.content.Context;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsReachabilityTracker_Factory
    implements Factory<AnalyticsReachabilityTracker> {
  /**
   * Providers are kept unresolved; no dependency is fetched until get() runs.
   */
  public final Provider<Context> contextProvider;

  public final Provider<Bus> busProvider;

  public final Provider<ReachabilityMonitor> reachabilityMonitorProvider;

  public final Provider<LocationMonitor> locationMonitorProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AnalyticsReachabilityTracker_Factory(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ReachabilityMonitor> reachabilityMonitorProvider,
      Provider<LocationMonitor> locationMonitorProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.reachabilityMonitorProvider = reachabilityMonitorProvider;
    this.locationMonitorProvider = locationMonitorProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public AnalyticsReachabilityTracker get() {
    // Each call resolves all five providers again, so a provider that returns fresh objects gives
    // each tracker its own dependencies.
    return provideInstance(
        contextProvider,
        busProvider,
        reachabilityMonitorProvider,
        locationMonitorProvider,
        analyticsHelperProvider);
  }

  public static AnalyticsReachabilityTracker_Factory create(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ReachabilityMonitor> reachabilityMonitorProvider,
      Provider<LocationMonitor> locationMonitorProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AnalyticsReachabilityTracker_Factory(
        contextProvider,
        busProvider,
        reachabilityMonitorProvider,
        locationMonitorProvider,
        analyticsHelperProvider);
  }

  public static AnalyticsReachabilityTracker newAnalyticsReachabilityTracker(
      Context context,
      Bus bus,
      ReachabilityMonitor reachabilityMonitor,
      LocationMonitor locationMonitor,
      AnalyticsHelper analyticsHelper) {
    // Builds directly from resolved values and bypasses the providers entirely.
    return new AnalyticsReachabilityTracker(
        context, bus, reachabilityMonitor, locationMonitor, analyticsHelper);
  }

  public static AnalyticsReachabilityTracker provideInstance(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ReachabilityMonitor> reachabilityMonitorProvider,
      Provider<LocationMonitor> locationMonitorProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Java evaluates arguments left to right, so the context provider is resolved before the bus
    // and the monitors.
    return new AnalyticsReachabilityTracker(
        contextProvider.get(),
        busProvider.get(),
        reachabilityMonitorProvider.get(),
        locationMonitorProvider.get(),
        analyticsHelperProvider.get());
  }
}
