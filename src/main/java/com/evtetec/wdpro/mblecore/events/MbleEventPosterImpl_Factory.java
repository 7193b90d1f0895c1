/*
 * Supplies MbleEventPosterImpl through dagger's Factory interface, reading the sticky bus provider
 * only when get() runs and passing its value to the constructor.
 */
package com.evtetec.wdpro.mblecore.events;

import com.squareup.otto.StickyEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MbleEventPosterImpl on each get().
 */
public final class MbleEventPosterImpl_Factory implements Factory<MbleEventPosterImpl> {
  private final Provider<StickyEventBus> stickyEventBusProvider;

  public MbleEventPosterImpl_Factory(Provider<StickyEventBus> stickyEventBusProvider) {
    this.stickyEventBusProvider = stickyEventBusProvider;
  }

  @Override
  public MbleEventPosterImpl get() {
    return new MbleEventPosterImpl(stickyEventBusProvider.get());
  }

  /**
   * Static shortcut to the constructor with the same provider.
   */
  public static MbleEventPosterImpl_Factory create(Provider<StickyEventBus> stickyEventBusProvider) {
    return new MbleEventPosterImpl_Factory(stickyEventBusProvider);
  }
}
