/*
 * Builds the ReachabilityMonitor for injection from four providers: a Context, the Bus, a
 * CommonsEnvironment and a ReachabilityUrlProvider. get() passes the stored providers to
 * provideInstance, which resolves each one and hands the values to
 * proxyProvideReachabilityMonitor. That method calls CommonsModule.provideReachabilityMonitor and
 * rejects a null result. This factory creates a new monitor on each get(); the @Singleton on the
 * module method is enforced by whatever holds this factory, not here.
 */
package com.evtetec.wdpro.commons.di;

import android.content.Context;

import com.evtetec.wdpro.commons.CommonsEnvironment;
import com.evtetec.wdpro.commons.monitor.ReachabilityMonitor;
import com.evtetec.wdpro.commons.monitor.ReachabilityUrlProvider;
import com.squareup.otto.Bus;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonsModule_ProvideReachabilityMonitorFactory implements Factory<ReachabilityMonitor> {
  public final Provider<Context> contextProvider;

  public final Provider<Bus> busProvider;

  public final Provider<CommonsEnvironment> commonsEnvironmentProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix, but it is still a Provider that
   * yields the ReachabilityUrlProvider.
   */
  public final Provider<ReachabilityUrlProvider> reachabilityUrlProvider;

  public CommonsModule_ProvideReachabilityMonitorFactory(Provider<Context> contextProvider,
                                                         Provider<Bus> busProvider,
                                                         Provider<CommonsEnvironment> commonsEnvironmentProvider,
                                                         Provider<ReachabilityUrlProvider> reachabilityUrlProvider) {
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.commonsEnvironmentProvider = commonsEnvironmentProvider;
    this.reachabilityUrlProvider = reachabilityUrlProvider;
  }

  @Override
  public ReachabilityMonitor get() {
    return provideInstance(contextProvider, busProvider, commonsEnvironmentProvider, reachabilityUrlProvider);
  }

  public static CommonsModule_ProvideReachabilityMonitorFactory create(Provider<Context> contextProvider,
      Provider<Bus> busProvider,
                                               Provider<CommonsEnvironment> commonsEnvironmentProvider,
                                               Provider<ReachabilityUrlProvider> reachabilityUrlProvider) {
    return new CommonsModule_ProvideReachabilityMonitorFactory(contextProvider, busProvider, commonsEnvironmentProvider, reachabilityUrlProvider);
  }

  /**
   * The parameter named CommonsEnvironment shadows the type name inside this method; it is simply
   * the environment value that is passed through.
   */
  public static ReachabilityMonitor proxyProvideReachabilityMonitor(Context context, Bus bus,
                                                                    CommonsEnvironment CommonsEnvironment,
                                                                    ReachabilityUrlProvider reachabilityUrlProvider) {
    ReachabilityMonitor monitor = CommonsModule.provideReachabilityMonitor(context, bus, CommonsEnvironment, reachabilityUrlProvider);
    // A null monitor throws a NullPointerException with this message, so injection sites never
    // receive null.
    Preconditions.checkNotNull(monitor,
        "Cannot return null from a non-@Nullable @Provides method");
    return monitor;
  }

  public static ReachabilityMonitor provideInstance(Provider<Context> contextProvider,
                                                   Provider<Bus> busProvider,
                                                    Provider<CommonsEnvironment> CommonsEnvironmentProvider,
                                                    Provider<ReachabilityUrlProvider> reachabilityUrlProvider) {
    // Resolves the providers in the order context, bus, environment and then URL provider,
    // matching the module method's parameter order. Each call resolves them again, so unscoped
    // providers yield new objects every time.
    return proxyProvideReachabilityMonitor(contextProvider.get(), busProvider.get(),CommonsEnvironmentProvider.get(), reachabilityUrlProvider.get());
  }
}
