/*
 * Builds ReachabilityMonitor instances for dependency injection from one Provider per constructor
 * argument. create wraps the four providers in a factory, get delegates to provideInstance, and
 * newReachabilityMonitor accepts values that are already resolved instead of providers. The
 * factory keeps no instance, so each get call constructs a new monitor.
 */
package com.evtetec.wdpro.commons.monitor;

import android.content.Context;

import com.evtetec.wdpro.commons.CommonsEnvironment;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReachabilityMonitor_Factory implements Factory<ReachabilityMonitor> {
  public final Provider<Context> contextProvider;

  public final Provider<Bus> busProvider;

  public final Provider<CommonsEnvironment> environmentProvider;

  public final Provider<ReachabilityUrlProvider> reachabilityUrlProvider;

  /**
   * The providers are stored as given and are not read until get is called, so their values are
   * resolved lazily and again on each call.
   */
  public ReachabilityMonitor_Factory(Provider<Context> contextProvider, Provider<Bus> busProvider,
      Provider<CommonsEnvironment> environmentProvider,
      Provider<ReachabilityUrlProvider> reachabilityUrlProvider) {
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.environmentProvider = environmentProvider;
    this.reachabilityUrlProvider = reachabilityUrlProvider;
  }

  @Override
  public ReachabilityMonitor get() {
    return provideInstance(contextProvider, busProvider, environmentProvider, reachabilityUrlProvider);
  }

  public static ReachabilityMonitor_Factory create(Provider<Context> contextProvider,
      Provider<Bus> busProvider, Provider<CommonsEnvironment> environmentProvider,
      Provider<ReachabilityUrlProvider> reachabilityUrlProvider) {
    return new ReachabilityMonitor_Factory(contextProvider, busProvider, environmentProvider, reachabilityUrlProvider);
  }

  public static ReachabilityMonitor newReachabilityMonitor(Context context, Bus bus,
      CommonsEnvironment environment, ReachabilityUrlProvider reachabilityUrlProvider) {
    return new ReachabilityMonitor(context, bus, environment, reachabilityUrlProvider);
  }

  public static ReachabilityMonitor provideInstance(Provider<Context> contextProvider,
      Provider<Bus> busProvider, Provider<CommonsEnvironment> environmentProvider,
      Provider<ReachabilityUrlProvider> reachabilityUrlProvider) {
    // Each provider is read once per call, in the constructor's argument order: context, bus,
    // environment, then URL provider.
    return new ReachabilityMonitor(contextProvider.get(), busProvider.get(), environmentProvider.get(), reachabilityUrlProvider.get());
  }
}
