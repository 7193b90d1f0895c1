/*
 * Supplies the event bus for injection by calling CommonsModule.provideBus and rejecting a null
 * result. One stateless INSTANCE is shared. get, provideInstance and proxyProvideBus all end in
 * the same call, and each call creates a new bus.
 */
package com.evtetec.wdpro.commons.di;

import com.squareup.otto.Bus;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

public final class CommonsModule_ProvideBusFactory implements Factory<Bus> {
  public static final CommonsModule_ProvideBusFactory INSTANCE = new CommonsModule_ProvideBusFactory();

  @Override
  public Bus get() {
    return proxyProvideBus();
  }

  public static CommonsModule_ProvideBusFactory create() {
    return INSTANCE;
  }

  public static Bus proxyProvideBus() {
    Bus bus = CommonsModule.provideBus();
    // Fails with a NullPointerException carrying this message if the module method ever returns
    // null.
    Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable @Provides method");
    return bus;
  }

  public static Bus provideInstance() {
    return proxyProvideBus();
  }
}
