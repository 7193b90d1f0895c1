package com.evtetec.wdpro.locationservices.location_core.sync

/**
 * Constants are persisted by name in job extras and restored with valueOf. Renaming one breaks
 * jobs already scheduled.
 */
enum class DisneyLocationSource {
    /**
     * Location update received while the app was in the foreground.
     */
    FOREGROUND_LOCATION,

    /**
     * Location update received while the app was in the background.
     */
    BACKGROUND_LOCATION,

    /**
     * Manually triggered device location update.
     */
    MANUAL_LOCATION,

    /**
     * Device entered a geofence.
     */
    GEOFENCE_ENTER,

    /**
     * Device stayed in a geofence for greater than the loitering period.
     */
    GEOFENCE_DWELL,

    /**
     * Device exited a geofence.
     */
    GEOFENCE_EXIT,

    /**
     * Source of the location update is unknown.
     */
    UNKNOWN
}
