/*
 * Turns each LocationMonitorListener callback into an event object posted on the shared otto Bus,
 * so subscribers receive location news without holding a monitor reference. Update and unchanged
 * events carry the Location passed in. No-provider and already-listening events carry nothing, so
 * subscribers can tell them apart only by type.
 */
package com.evtetec.wdpro.commons.monitor;

import android.location.Location;

import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Very simple wrapper for the otto event bus around the {@link com.evtetec.wdpro.commons.monitor.LocationMonitor}.
 * Any location updates will result in appropriate events being posted to the bus.
 */
@Singleton
public class LocationMonitorEventListener implements LocationMonitor.LocationMonitorListener {
  public Bus bus;

  @Inject
  public LocationMonitorEventListener(Bus bus) {
    this.bus = bus;
  }

  @Override
  public void onConnected() {
    // nothing to do here
  }

  @Override
  public void onLocationUpdate(Location newLocation) {
    // A new event object is posted for every callback, including each repeated unchanged report.
    bus.post(new LocationUpdateEvent(newLocation));
  }

  @Override
  public void onLocationUnchanged(Location newLocation) {
    bus.post(new LocationUnchangedEvent(newLocation));
  }

  @Override
  public void onNoLocationProvider() {
    bus.post(new LocationNoProviderEvent());
  }

  @Override
  public void onLocationAlreadyListening() {
    bus.post(new LocationAlreadyListeningEvent());
  }

  public static class LocationUpdateEvent {
    public final Location location;

    public LocationUpdateEvent(Location location) {
      this.location = location;
    }

    public Location getLocation() {
      return location;
    }
  }

  /**
   * Carries the monitor's cached fix, not the fix that was just rejected.
   */
  public static class LocationUnchangedEvent {
    public final Location location;

    public LocationUnchangedEvent(Location location) {
      this.location = location;
    }

    public Location getLocation() {
      return location;
    }
  }

  public static class LocationNoProviderEvent {
  }

  public static class LocationAlreadyListeningEvent {
  }
}
