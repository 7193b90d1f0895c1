package metrics

import app.tracking.AnalyticsTracker

/**
 * Where an achievement was earned: the location of the game being played and the tracker of the
 * screen that plays it.
 */
class AchievementSource(val locationId: String?, val analyticsTracker: AnalyticsTracker) {
    companion object {
        @JvmStatic
        fun resolveGameContext(source: AchievementSource): String? = source.locationId

        @JvmStatic
        fun resolveTrackingName(source: AchievementSource): AnalyticsTracker = source.analyticsTracker
    }
}
