package availability

import geofence.GeofenceManager

/**
 * DaggerAppComponent's AssetAvailability, built from what its binding hands it.
 */
class AssetAvailability(geofenceManager: GeofenceManager)
