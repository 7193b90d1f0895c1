/*
 * Serves location fixes from the Play Services fused provider to one LocationMonitorListener,
 * keeping the best fix in lastLocation. The constructor starts an asynchronous GoogleApiClient
 * connection, and until onConnected runs, requests are only recorded in locationListeners by tag.
 * onConnected runs init once, publishes a better cached fix, then registers every recorded request
 * and drops the single-update entry. Each LocationListenerWrapper pairs one LocationRequest with a
 * listener that updates the shared lastLocation and notifies the listener. Single updates share
 * one reserved tag, so only one can wait for a connection at a time.
 */
package com.evtetec.wdpro.commons.monitor;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.evtetec.wdpro.commons.permissions.Permissions;
import com.evtetec.wdpro.commons.permissions.PermissionsHelper;
import com.evtetec.wdpro.commons.utils.LatitudeLongitude;
import com.evtetec.wdpro.commons.utils.LatitudeLongitudeBounds;
import com.evtetec.wdpro.commons.utils.LocationUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import com.google.common.base.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * {@link LocationMonitor} implementation which uses the Google Play Services API for location retrieval.
 */
@Singleton
public class LocationServicesMonitor implements LocationMonitor, GoogleApiClient.ConnectionCallbacks {
  public static final int SINGLE_REQUEST_UPDATE = 1;
  /**
   * Used as the fastest interval for every request built here, single or repeating.
   */
  public static final int SINGLE_REQUEST_INTERVAL = 2000;
  /**
   * Source-retention marker for priority parameters; it names no allowed values.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface LocationPriority{}

  public static final String SINGLE_LOCATION_UPDATE_TAG = "scheduleSingleLocationUpdate_TAG";

  public Context context;
  public LocationMonitorListener listener;
  public GoogleApiClient googleApiClient;
  public Map<String, LocationListenerWrapper> locationListeners;

  public Location lastLocation;

  public boolean initialized;

  @Inject
  public LocationServicesMonitor(Context context, LocationMonitorListener listener) {
    this.listener = listener;
    this.locationListeners = new HashMap<>();
    this.context = context;

    googleApiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(this)
        .addApi(LocationServices.API).build();

    // The connection completes later through onConnected; nothing here waits for it.
    googleApiClient.connect();
  }

  private void getBestLastKnownLocation() {
    if (!PermissionsHelper.isPermissionGranted(context, Permissions.LOCATION)) {
      return;
    }

    // While disconnected the cache is left as it is, not cleared.
    if (googleApiClient.isConnected()) {
      Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
      if (LocationUtils.isBetterLocation(location, lastLocation)) {
        lastLocation = location;
      }
    }
  }

  /**
   * Pulls in the last known location (if available). In addition, will schedule a single location update if there
   * was no last known location (or the one discovered was more than 24 hours old).
   */
  private void init() {
    getBestLastKnownLocation();

    if (lastLocation == null) {
      scheduleSingleLocationUpdate(true);
    } else {
      long then = lastLocation.getTime();
      long now = System.currentTimeMillis();

      // 86,400,000 ms is one day; a fix older than that, or no fix at all, triggers a low-power
      // single request, which is only recorded if the client is not yet connected.
      boolean is24HoursOld = then < now - 24 * 60 * 60 * 1000;

      if (is24HoursOld) {
        scheduleSingleLocationUpdate(true);
      }
    }

    // Set even when no fix was found, so a later reconnect does not repeat the seeding.
    initialized = true;
  }

  private boolean requestLocationUpdates(boolean lowPower, String tag, long minTimeMillis, float minDistance, Integer
          numUpdates) {
    if (!PermissionsHelper.isPermissionGranted(context, Permissions.LOCATION)) {
      return false;
    }

    // High accuracy unless low power is requested; no other priority is chosen here.
    int priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
    if (lowPower) {
      priority = LocationRequest.PRIORITY_LOW_POWER;
    }

    // Built before the duplicate check, so a duplicate call creates a wrapper that is then
    // discarded.
    LocationListenerWrapper wrapper = new LocationListenerWrapper(minTimeMillis, SINGLE_REQUEST_INTERVAL, priority,
        minDistance, numUpdates);

    if (locationListeners.containsKey(tag)) {
      this.listener.onLocationAlreadyListening();
      return false;
    } else {
      // Recorded before the connection check, so a request made while disconnected is registered
      // later by onConnected. The method returns true only when the request is registered now.
      locationListeners.put(tag, wrapper);

      if (googleApiClient.isConnected()) {
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, wrapper.getLocationRequest(),
            wrapper.getLocationListener());

        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public Location getLastKnownLocation(boolean refresh) {
    if (refresh) {
      getBestLastKnownLocation();
    }

    return lastLocation;
  }

  @Override
  public boolean isLastKnownLocationInBounds(LatitudeLongitudeBounds bounds) {
    getBestLastKnownLocation();

    return lastLocation != null ? bounds.contains(new LatitudeLongitude(lastLocation.getLatitude(),
        lastLocation.getLongitude())) : false;
  }

  @Override
  public void onConnected(Bundle bundle) {
    // Reported before the permission check, so the listener hears of the connection even without
    // permission.
    listener.onConnected();

    if (!PermissionsHelper.isPermissionGranted(context, Permissions.LOCATION)) {
      return;
    }

    if (!initialized) {
      init();
    }

    // A second read of the fused cache after init; a fix judged better is published as an update.
    Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
    if (LocationUtils.isBetterLocation(location, lastLocation)) {
      lastLocation = location;
      listener.onLocationUpdate(lastLocation);
    }

    // Registers every recorded request, including ones already registered during an earlier
    // connection. Removing through the iterator avoids a ConcurrentModificationException.
    for (Iterator<String> iterator = locationListeners.keySet().iterator(); iterator.hasNext(); ) {
      String tag = iterator.next();
      LocationListenerWrapper wrapper = locationListeners.get(tag);

      LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, wrapper.getLocationRequest(),
          wrapper.getLocationListener());

      // Once handed to Play Services, the single request carries its own update count and expiry,
      // so its map entry is no longer kept.
      if (SINGLE_LOCATION_UPDATE_TAG.equals(tag)) {
        iterator.remove();
      }
    }
  }

  @Override
  public void onConnectionSuspended(int count) {
    // A suspension is reported as having no provider; recorded requests stay in the map for the
    // next onConnected.
    listener.onNoLocationProvider();
  }

  @Override
  public void removeRepeatingLocationUpdates(String tag) {
    Preconditions.checkNotNull(tag, "tag is required");
    LocationListenerWrapper wrapper = this.locationListeners.get(tag);
    if (wrapper != null) {
      // While disconnected only the map entry is dropped, which also keeps onConnected from
      // registering the request.
      if (googleApiClient.isConnected()) {
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, wrapper.getLocationListener());
      }

      this.locationListeners.remove(tag);
    }
  }

  @Override
  public void scheduleRepeatingLocationUpdates(long minTimeMillis, float minDistanceMeters, String tag,
      boolean isLowPower) {
    // Argument checks come first here. The permission check happens inside requestLocationUpdates,
    // where missing permission returns without recording the tag.
    Preconditions.checkNotNull(tag, "tag is required");
    Preconditions.checkArgument(minTimeMillis >= MIN_TIME_MILLIS, "min time millis must be at least " + MIN_TIME_MILLIS);
    Preconditions.checkArgument(minDistanceMeters >= MIN_DISTANCE_METERS, "min distance meters must be at least "
        + MIN_DISTANCE_METERS);

    requestLocationUpdates(isLowPower, tag, minTimeMillis, minDistanceMeters, null);
  }

  @Override
  public void scheduleSingleLocationUpdate(boolean lowPower) {
    // Asks for one fix with interval MIN_TIME_MILLIS of 2000 ms, no minimum displacement and
    // numUpdates 1. When registered at once, the tag is freed so another single request can
    // follow; when disconnected, the tag stays for onConnected.
    if (requestLocationUpdates(lowPower, SINGLE_LOCATION_UPDATE_TAG, MIN_TIME_MILLIS, 0, SINGLE_REQUEST_UPDATE)) {
      locationListeners.remove(SINGLE_LOCATION_UPDATE_TAG);
    }
  }

  /**
   * Inner class, so its listener can read and write the monitor's lastLocation and listener.
   */
  class LocationListenerWrapper {
    public LocationRequest locationRequest;
    public LocationListener locationListener = createLocationListener();

    public LocationListenerWrapper(long minTimeMillis, long interval, @LocationPriority int locationPriority, float minDistance, Integer
            numUpdates) {
      locationRequest = createLocationRequest(minTimeMillis, interval, locationPriority, numUpdates, minDistance);
    }

    public LocationListener createLocationListener() {
      return new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
          // Unchanged notifications carry the cached fix, not the one just received.
          if (LocationUtils.isBetterLocation(location, lastLocation)) {
            lastLocation = location;
            listener.onLocationUpdate(lastLocation);
          } else {
            listener.onLocationUnchanged(lastLocation);
          }
        }
      };
    }

    public LocationRequest createLocationRequest(long minTimeMillis, long interval, @LocationPriority int locationPriority, Integer
            numUpdates, float minDistance) {
      LocationRequest request = new LocationRequest();
      // Example: scheduleRepeatingLocationUpdates(10000, 5f, tag, false) gives an interval of
      // 10000 ms, a fastest interval of 2000 ms, high accuracy and 5 m displacement, with no
      // expiry or update count.
      request.setInterval(minTimeMillis);
      request.setFastestInterval(interval);
      request.setPriority(locationPriority);
      request.setSmallestDisplacement(minDistance);

      // set an expiration duration for single location requests
      if (numUpdates != null) {
        // Only requests with numUpdates set, which here means single ones, expire after 15000 ms.
        request.setExpirationDuration(DEFAULT_EXPIRATION_TIME);
        request.setNumUpdates(numUpdates);
      }

      return request;
    }

    public LocationListener getLocationListener() {
      return locationListener;
    }

    public LocationRequest getLocationRequest() {
      return locationRequest;
    }
  }
}
