/*
 * Dagger factory for LocationMonitorEventListener. get() reads the Bus provider on each call and
 * builds a new listener, create wraps a provider, and newLocationMonitorEventListener takes a Bus
 * directly. No instance is cached here.
 */
package com.evtetec.wdpro.commons.monitor;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationMonitorEventListener_Factory implements Factory<LocationMonitorEventListener> {
  public final Provider<Bus> busProvider;

  public LocationMonitorEventListener_Factory(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public LocationMonitorEventListener get() {
    return provideInstance(busProvider);
  }

  public static LocationMonitorEventListener provideInstance(Provider<Bus> busProvider) {
    return new LocationMonitorEventListener(busProvider.get());
  }

  public static LocationMonitorEventListener_Factory create(Provider<Bus> busProvider) {
    return new LocationMonitorEventListener_Factory(busProvider);
  }

  public static LocationMonitorEventListener newLocationMonitorEventListener(Bus bus) {
    return new LocationMonitorEventListener(bus);
  }
}
