package app.localization

/**
 * The keys of the activities screen's localized texts: one for each tracking state, by the state's
 * name after the prefix.
 */
object LocalizationKeys {
    const val TRACKING_PREFIX = "activitiesTracking"

    val keys = arrayOf("Enabled", "PermissionsNeeded", "Tracking", "TrackingPaused", "NoTracking", "TrackingComplete")
        .map { TRACKING_PREFIX + it }.toTypedArray()
}
