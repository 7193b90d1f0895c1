/*
 * Dagger factory that builds LocationManagerMonitor from three providers. get() and
 * provideInstance resolve each provider at call time and pass the results to the constructor,
 * which runs its null checks and init immediately. create wraps providers into a factory, while
 * newLocationManagerMonitor takes ready values instead. The factory holds no instance, so each
 * get() constructs a new monitor with its own cache and request map.
 */
package com.evtetec.wdpro.commons.monitor;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationManagerMonitor_Factory implements Factory<LocationManagerMonitor> {
  public final Provider<Context> contextProvider;

  public final Provider<LocationMonitor.LocationMonitorListener> listenerProvider;

  public final Provider<LocationManager> mgrProvider;

  public LocationManagerMonitor_Factory(Provider<Context> contextProvider,
      Provider<LocationMonitor.LocationMonitorListener> listenerProvider, Provider<LocationManager> mgrProvider) {
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
    this.mgrProvider = mgrProvider;
  }

  @Override
  public LocationManagerMonitor get() {
    // Delegates to the static method, so the instance and static paths build the monitor the same
    // way.
    return provideInstance(contextProvider, listenerProvider, mgrProvider);
  }

  public static LocationManagerMonitor provideInstance(Provider<Context> contextProvider,
      Provider<LocationMonitor.LocationMonitorListener> listenerProvider, Provider<LocationManager> mgrProvider) {
    return new LocationManagerMonitor(contextProvider.get(), listenerProvider.get(), mgrProvider.get());
  }

  public static LocationManagerMonitor_Factory create(Provider<Context> contextProvider,
      Provider<LocationMonitor.LocationMonitorListener> listenerProvider, Provider<LocationManager> mgrProvider) {
    return new LocationManagerMonitor_Factory(contextProvider, listenerProvider, mgrProvider);
  }

  public static LocationManagerMonitor newLocationManagerMonitor(Context context,
      LocationMonitor.LocationMonitorListener listener, LocationManager mgr) {
    return new LocationManagerMonitor(context, listener, mgr);
  }
}
