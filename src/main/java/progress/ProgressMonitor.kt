package progress

import geofence.GeofenceManager

/**
 * DaggerAppComponent's ProgressMonitor, built from what its binding hands it.
 */
class ProgressMonitor(geofenceManager: GeofenceManager)
