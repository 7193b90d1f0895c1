/*
 * Exposes the shared Bus under its StickyEventBus type. The Bus is resolved from a provider and
 * passed to CommonsModule.provideStickyBus, which casts it, and the result is checked for null.
 */
package com.evtetec.wdpro.commons.di;

import com.squareup.otto.Bus;
import com.squareup.otto.StickyEventBus;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonsModule_ProvideStickyBusFactory implements Factory<StickyEventBus> {
  public final Provider<Bus> busProvider;

  public CommonsModule_ProvideStickyBusFactory(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public StickyEventBus get() {
    return provideInstance(busProvider);
  }

  public static CommonsModule_ProvideStickyBusFactory create(Provider<Bus> busProvider) {
    return new CommonsModule_ProvideStickyBusFactory(busProvider);
  }

  /**
   * A Bus that is not a StickyEventBus fails with ClassCastException inside the module method,
   * before the null check runs.
   */
  public static StickyEventBus proxyProvideStickyBus(Bus bus) {
    StickyEventBus stickyBus = CommonsModule.provideStickyBus(bus);
    Preconditions.checkNotNull(stickyBus, "Cannot return null from a non-@Nullable @Provides method");
    return stickyBus;
  }

  public static StickyEventBus provideInstance(Provider<Bus> busProvider) {
    // Resolves the bus on every call; both types share one object only if the Bus provider is
    // scoped.
    return proxyProvideStickyBus(busProvider.get());
  }
}
