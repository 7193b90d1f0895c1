package theme

import geofence.GeofenceManager

/**
 * DaggerAppComponent's ThemeManager, built from what its binding hands it.
 */
class ThemeManager(geofenceManager: GeofenceManager)
