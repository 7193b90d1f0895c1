/*
 * Creates UrlBuilderImpl objects for Dagger. Each gets the MbleCoreEnvironment that its stored
 * provider returns at build time.
 */
package com.evtetec.wdpro.mblecore.api;

import com.evtetec.wdpro.mblecore.common.MbleCoreEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlBuilderImpl_Factory implements Factory<UrlBuilderImpl> {
  private final Provider<MbleCoreEnvironment> environmentProvider;

  public UrlBuilderImpl_Factory(Provider<MbleCoreEnvironment> provider_mbleCoreEnvironment) {
    this.environmentProvider = provider_mbleCoreEnvironment;
  }

  @Override
  public UrlBuilderImpl get() {
    // Builds a new instance on every call; nothing is cached.
    return provideInstance(environmentProvider);
  }

  public static UrlBuilderImpl_Factory create(Provider<MbleCoreEnvironment> provider_mbleCoreEnvironment) {
    return new UrlBuilderImpl_Factory(provider_mbleCoreEnvironment);
  }

  /**
   * Bypasses the provider for callers that already have the environment.
   */
  public static UrlBuilderImpl newUrlBuilderImpl(MbleCoreEnvironment mbleCoreEnvironment) {
    return new UrlBuilderImpl(mbleCoreEnvironment);
  }

  public static UrlBuilderImpl provideInstance(Provider<MbleCoreEnvironment> provider_mbleCoreEnvironment) {
    return new UrlBuilderImpl(provider_mbleCoreEnvironment.get());
  }
}
