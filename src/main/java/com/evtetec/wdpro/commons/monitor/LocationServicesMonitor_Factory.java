/*
 * Dagger factory for LocationServicesMonitor. get() resolves the context and listener providers on
 * each call and builds a new monitor, whose constructor starts a Play Services connection right
 * away. create wraps the providers, and newLocationServicesMonitor takes ready values. No instance
 * is cached here, so each get() yields a monitor with its own client, cache and request map.
 */
package com.evtetec.wdpro.commons.monitor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationServicesMonitor_Factory implements Factory<LocationServicesMonitor> {
  public final Provider<Context> contextProvider;

  public final Provider<LocationMonitor.LocationMonitorListener> listenerProvider;

  public LocationServicesMonitor_Factory(Provider<Context> contextProvider,
      Provider<LocationMonitor.LocationMonitorListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public LocationServicesMonitor get() {
    return provideInstance(contextProvider, listenerProvider);
  }

  public static LocationServicesMonitor provideInstance(Provider<Context> contextProvider,
      Provider<LocationMonitor.LocationMonitorListener> listenerProvider) {
    return new LocationServicesMonitor(contextProvider.get(), listenerProvider.get());
  }

  public static LocationServicesMonitor_Factory create(Provider<Context> contextProvider,
      Provider<LocationMonitor.LocationMonitorListener> listenerProvider) {
    return new LocationServicesMonitor_Factory(contextProvider, listenerProvider);
  }

  public static LocationServicesMonitor newLocationServicesMonitor(Context context,
      LocationMonitor.LocationMonitorListener listener) {
    return new LocationServicesMonitor(context, listener);
  }
}
