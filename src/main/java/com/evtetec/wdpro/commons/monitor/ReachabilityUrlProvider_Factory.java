/*
 * Builds ReachabilityUrlProvider instances for dependency injection from a provider of an optional
 * secret config and a provider of the commons environment. get delegates to provideInstance,
 * create wraps the two providers, and newReachabilityUrlProvider takes resolved values directly.
 */
package com.evtetec.wdpro.commons.monitor;

import com.evtetec.wdpro.commons.CommonsEnvironment;
import com.evtetec.wdpro.commons.settings.ReachabilityUrlSecretConfig;

import com.google.common.base.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReachabilityUrlProvider_Factory implements Factory<ReachabilityUrlProvider> {
  public final Provider<Optional<ReachabilityUrlSecretConfig>> configProvider;

  public final Provider<CommonsEnvironment> commonsEnvironmentProvider;

  public ReachabilityUrlProvider_Factory(
      Provider<Optional<ReachabilityUrlSecretConfig>> configProvider,
      Provider<CommonsEnvironment> commonsEnvironmentProvider) {
    this.configProvider = configProvider;
    this.commonsEnvironmentProvider = commonsEnvironmentProvider;
  }

  @Override
  public ReachabilityUrlProvider get() {
    return provideInstance(configProvider, commonsEnvironmentProvider);
  }

  public static ReachabilityUrlProvider_Factory create(
      Provider<Optional<ReachabilityUrlSecretConfig>> configProvider,
      Provider<CommonsEnvironment> commonsEnvironmentProvider) {
    return new ReachabilityUrlProvider_Factory(configProvider, commonsEnvironmentProvider);
  }

  public static ReachabilityUrlProvider newReachabilityUrlProvider(
      Optional<ReachabilityUrlSecretConfig> config,
      CommonsEnvironment commonsEnvironment) {
    return new ReachabilityUrlProvider(config, commonsEnvironment);
  }

  public static ReachabilityUrlProvider provideInstance(
      Provider<Optional<ReachabilityUrlSecretConfig>> configProvider,
      Provider<CommonsEnvironment> commonsEnvironmentProvider) {
    // The Optional is passed through unchanged, so an absent config reaches the
    // ReachabilityUrlProvider constructor as an empty Optional rather than being rejected here.
    return new ReachabilityUrlProvider(configProvider.get(), commonsEnvironmentProvider.get());
  }
}
