/*
 * Serves location fixes from the platform LocationManager to one LocationMonitorListener, keeping
 * the best fix seen in lastLocation. The constructor runs init, which seeds lastLocation from
 * every provider's cached fix and asks for one low-power fix when none exists or it is more than a
 * day old. Repeating requests are kept in locationListeners by tag so they can be removed later.
 * Single requests are not stored; each one is cancelled by a posted ExpireSingleShotRequest after
 * DEFAULT_EXPIRATION_TIME. All listeners share lastLocation and report through publishLocation,
 * and each request path returns quietly when location permission is missing.
 */
package com.evtetec.wdpro.commons.monitor;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.evtetec.wdpro.commons.permissions.Permissions;
import com.evtetec.wdpro.commons.permissions.PermissionsHelper;
import com.evtetec.wdpro.commons.utils.LatitudeLongitude;
import com.evtetec.wdpro.commons.utils.LatitudeLongitudeBounds;
import com.evtetec.wdpro.commons.utils.LocationUtils;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * {@link LocationMonitor} implementation which uses {@link android.location.LocationManager} for location retrieval.
 */
@Singleton
public class LocationManagerMonitor implements LocationMonitor {

  /**
   * Runnable posted on the main looper that stops a single-shot request when its time runs out,
   * whether or not a fix has arrived.
   */
  private static class ExpireSingleShotRequest implements Runnable {

    public LocationManager locationManager;
    public LocationListener listener;

    public ExpireSingleShotRequest(LocationManager locationManager, LocationListener listener) {
      this.locationManager = locationManager;
      this.listener = listener;
    }

    @Override
    public void run() {
      locationManager.removeUpdates(listener);
    }
  }

  public Context context;
  public LocationMonitorListener listener;

  public LocationManager mgr;
  public Map<String, LocationListener> locationListeners;
  public Location lastLocation;
  /**
   * Bound to the main looper, so expiry runnables run on the main thread whichever thread
   * scheduled the request.
   */
  public Handler handler = new Handler(Looper.getMainLooper());

  /**
   * init is called only from the constructor, so if permission is missing at construction this
   * stays false and the initial seeding never happens for this instance.
   */
  public boolean initialized = false;

  @Inject
  public LocationManagerMonitor(Context context, LocationMonitorListener listener, LocationManager mgr) {
    // Each dependency is checked before init runs, because init uses context and mgr at once and
    // may call back into listener.
    if (context == null) throw new NullPointerException();
    if (listener == null) throw new NullPointerException();
    if (mgr == null) throw new NullPointerException();

    this.context = context;
    this.listener = listener;
    this.mgr = mgr;
    this.locationListeners = new HashMap<>();

    // Runs last, after every field is set, because it may register a request whose callback reads
    // lastLocation and listener.
    init();
  }

  /**
   * Listener for repeating requests. A fix that LocationUtils judges better replaces lastLocation
   * and is published as an update; otherwise the cached fix, not the new one, is published as
   * unchanged. Status and provider callbacks are ignored.
   */
  private LocationListener createLocationListener() {
    return new LocationListener() {
      @Override
      public void onLocationChanged(Location location) {
        if (LocationUtils.isBetterLocation(location, lastLocation)) {
          lastLocation = location;
          publishLocation(true);
        } else {
          publishLocation(false);
        }
      }

      @Override
      public void onStatusChanged(String s, int i, Bundle bundle) {

      }

      @Override
      public void onProviderEnabled(String s) {

      }

      @Override
      public void onProviderDisabled(String s) {

      }
    };
  }

  /**
   * Same handling as the repeating listener; a fresh instance per call lets each single request be
   * removed on its own by its expiry runnable.
   */
  private LocationListener createSingleShotLocationListener() {
    return new LocationListener() {
      @Override
      public void onLocationChanged(Location location) {
        if (LocationUtils.isBetterLocation(location, lastLocation)) {
          lastLocation = location;
          publishLocation(true);
        } else {
          publishLocation(false);
        }
      }

      @Override
      public void onStatusChanged(String s, int i, Bundle bundle) {

      }

      @Override
      public void onProviderEnabled(String s) {

      }

      @Override
      public void onProviderDisabled(String s) {

      }
    };
  }

  /**
   * Picks among every provider's cached fix without notifying anyone. A fix at least as new as the
   * cache wins by lowest accuracy value. While no such fix has been picked, the newest older fix is
   * taken instead. lastLocation is replaced but never cleared.
   */
  private void getBestLastKnownLocation() {
    if (!PermissionsHelper.isPermissionGranted(context, Permissions.LOCATION)) {
      return;
    }

    // A minTime of 0 lets every cached fix compete when nothing is stored yet.
    long minTime = 0L;
    if (lastLocation != null) {
      minTime = lastLocation.getTime();
    }
    // While bestAccuracy is still Float.MAX_VALUE, no fix at least as new as the cache has been
    // picked, and only then may the fallback branch below run.
    long bestTime = Long.MIN_VALUE;
    float bestAccuracy = Float.MAX_VALUE;
    Location bestResult = null;

    // Example with the cache at time 100: provider A has time 90 and accuracy 5, and provider B
    // has time 120 and accuracy 30. In order A, B, A is taken by the fallback and then replaced by
    // B. In order B, A, B is taken first and A is rejected because bestAccuracy is no longer
    // MAX_VALUE. Either way the result is B.
    for (String provider : mgr.getAllProviders()) {
      Location location = mgr.getLastKnownLocation(provider);
      if (location == null) {
        continue;
      }

      float accuracy = location.getAccuracy();
      long time = location.getTime();

      // A fix exactly as old as minTime counts as a candidate for the first branch.
      if (time >= minTime && accuracy < bestAccuracy) {
        bestResult = location;
        bestAccuracy = accuracy;
        bestTime = time;
      } else if (time < minTime && bestAccuracy == Float.MAX_VALUE && time > bestTime) {
        // older than the cached location, but the newest found so far without an accurate candidate
        bestResult = location;
        bestTime = time;
      }
    }

    if (bestResult != null) {
      lastLocation = bestResult;
    }
  }

  /**
   * Asks for the best enabled provider with medium accuracy, adding low power when requested. Null
   * or the passive provider yields null, so callers report onNoLocationProvider instead of
   * registering anything.
   */
  private String getProvider(boolean lowPower) {
    Criteria c = new Criteria();
    c.setAccuracy(Criteria.ACCURACY_MEDIUM);
    if (lowPower) {
      c.setPowerRequirement(Criteria.POWER_LOW);
    }
    String param = mgr.getBestProvider(c, true);
    if (param == null || param.equalsIgnoreCase(LocationManager.PASSIVE_PROVIDER)) {
      return null;
    } else {
      return param;

    }
  }

  private void init() {
    if (!initialized) {
      if (PermissionsHelper.isPermissionGranted(context, Permissions.LOCATION)) {
        getBestLastKnownLocation();

        if (lastLocation == null) {
          scheduleSingleLocationUpdate(true);
        } else {
          long then = lastLocation.getTime();
          long now = System.currentTimeMillis();

          // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int. A fix stamped 25 hours ago
          // falls below now minus that, so a low-power single fix is requested.
          boolean is24HoursOld = then < now - 24 * 60 * 60 * 1000;

          if (is24HoursOld) {
            scheduleSingleLocationUpdate(true);
          }
        }

        initialized = true;
      }
    }
  }

  /**
   * Both branches pass the cached lastLocation rather than the fix that triggered the call.
   */
  final void publishLocation(boolean changed) {
    if (changed) {
      listener.onLocationUpdate(lastLocation);
    } else {
      listener.onLocationUnchanged(lastLocation);
    }
  }

  @Override
  public Location getLastKnownLocation(boolean refresh) {
    // Without refresh the cache is returned as is, with no call into mgr.
    if (refresh) {
      getBestLastKnownLocation();
    }

    return lastLocation;
  }

  @Override
  public boolean isLastKnownLocationInBounds(LatitudeLongitudeBounds bounds) {
    // Refreshes the cache first; if it is still null the result is false and bounds is never
    // consulted.
    getBestLastKnownLocation();

    return lastLocation != null ? bounds.contains(new LatitudeLongitude(lastLocation.getLatitude(),
        lastLocation.getLongitude())) : false;
  }

  @Override
  public void removeRepeatingLocationUpdates(String tag) {
    // An unknown tag is ignored. A known tag is unregistered from mgr and dropped from the map, so
    // the same tag can be scheduled again.
    Preconditions.checkNotNull(tag, "tag is required");

    LocationListener listener = this.locationListeners.get(tag);

    if (listener != null) {
      mgr.removeUpdates(listener);

      this.locationListeners.remove(tag);
    }
  }

  @Override
  public void scheduleRepeatingLocationUpdates(long minTimeMillis, float minDistanceMeters, String tag,
      boolean isLowPower) {
    // Permission is checked before the argument checks, so without permission even a null tag or a
    // too-small interval returns quietly. With permission, an interval below 2000 ms or a distance
    // below 2.0 m throws IllegalArgumentException.
    if (!PermissionsHelper.isPermissionGranted(context, Permissions.LOCATION)) {
      return;
    }

    Preconditions.checkNotNull(tag, "tag is required");
    Preconditions.checkArgument(minTimeMillis >= MIN_TIME_MILLIS, "min time millis must be at least " + MIN_TIME_MILLIS);
    Preconditions.checkArgument(minDistanceMeters >= MIN_DISTANCE_METERS, "min distance meters must be at least "
        + MIN_DISTANCE_METERS);

    // A duplicate tag keeps its original request and settings and only reports
    // onLocationAlreadyListening.
    if (this.locationListeners.containsKey(tag)) {
      listener.onLocationAlreadyListening();
    } else {
      LocationListener l = createLocationListener();

      String provider = getProvider(isLowPower);

      if (provider != null) {
        mgr.requestLocationUpdates(provider, minTimeMillis, minDistanceMeters, l);

        // Stored only after registration, so a missing provider leaves no tag behind.
        this.locationListeners.put(tag, l);
      } else {
        this.listener.onNoLocationProvider();
      }
    }
  }

  @Override
  public void scheduleSingleLocationUpdate(boolean isLowPower) {
    if (!PermissionsHelper.isPermissionGranted(context, Permissions.LOCATION)) {
      return;
    }

    LocationListener l = createSingleShotLocationListener();

    String provider = getProvider(isLowPower);

    if (provider != null) {
      // The request is not recorded in locationListeners, so removeRepeatingLocationUpdates cannot
      // cancel it.
      mgr.requestSingleUpdate(provider, l, null);

      // 15000 ms later the expiry runnable removes this listener from mgr.
      handler.postDelayed(new ExpireSingleShotRequest(mgr, l), DEFAULT_EXPIRATION_TIME);
    } else {
      this.listener.onNoLocationProvider();
    }
  }

}
