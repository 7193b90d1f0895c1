package com.evtetec.wdpro.commons.monitor;

import android.location.Location;

import com.evtetec.wdpro.commons.utils.LatitudeLongitudeBounds;

/**
 * Interface defining common location fetching functions.
 */
public interface LocationMonitor {
  /**
   * Callbacks both monitors use to report results. onConnected is fired only by
   * LocationServicesMonitor.
   */
  public static interface LocationMonitorListener {
    public void onConnected();

    public void onLocationUpdate(Location location);

    /**
     * Receives the cached location when a new fix was not better than it.
     */
    public void onLocationUnchanged(Location location);

    public void onNoLocationProvider();

    public void onLocationAlreadyListening();
  }

  /**
   * Lower bounds enforced by scheduleRepeatingLocationUpdates in both monitors: 2000 ms between
   * updates and 2.0 m of movement.
   */
  public static final int MIN_TIME_MILLIS = 2000;
  public static final float MIN_DISTANCE_METERS = 2.0f;
  /**
   * Milliseconds a single-location request may stay open, 15000 ms, before it is dropped.
   */
  public static final int DEFAULT_EXPIRATION_TIME = 15000;

  /**
   * Schedules repeating ongoing location updates with the specified minTimeMillis, minDistance and tag.
   * 
   * @param minTimeMillis The minimum number of milliseconds to wait between location updates.
   * @param minDistance The minimum distance in meters for location updates.
   * @param tag A specified tag for the update. Must not be null.
   * @param isLowPower Whether only low power providers should be used.
   */
  public void scheduleRepeatingLocationUpdates(long minTimeMillis, float minDistance, String tag, boolean isLowPower);

  /**
   * Removes ongoing location updates associated with the specified tag. Will drop the associated request.
   * 
   * @param tag The tag specified during the scheduling of ongoing location updates.
   */
  public void removeRepeatingLocationUpdates(String tag);

  /**
   * Schedules a single location update.
   * 
   * @param isLowPower Whether only low power providers should be used.
   */
  public void scheduleSingleLocationUpdate(boolean isLowPower);

  /**
   * Returns the last known location (if any). Pass true if you would like to refresh the cached value (causing a new
   * call into the Android location framework.).
   * 
   * @param refresh Whether or not to pull a fresh location.
   * @return A {@link android.location.Location} if available. Otherwise, null.
   */
  public Location getLastKnownLocation(boolean refresh);

  /**
   * Returns true if this last known location is within the specified bounds and false otherwise. Will also return false
   * if location is not available.
   * 
   * @param latLongBounds The location bounds.
   * @return true if last known location is available and within the specified bounds. Otherwise, false.
   */
  public boolean isLastKnownLocationInBounds(LatitudeLongitudeBounds latLongBounds);
}
