package applifecycle

import geofence.GeofenceManager

/**
 * DaggerAppComponent's LifecycleTracker, built from what its binding hands it.
 */
class LifecycleTracker(geofenceManager: GeofenceManager)
