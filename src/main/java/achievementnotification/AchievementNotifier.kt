package achievementnotification

import android.content.Context
import beacon.BeaconScanner
import com.evtetec.wdpro.analytics.AnalyticsHelper
import localizer.Localizer

/**
 * DaggerAppComponent's AchievementNotifier, built from what its binding hands it.
 */
class AchievementNotifier(
    context: Context,
    eventTracker: AnalyticsHelper,
    localizer: Localizer,
    beaconScanner: BeaconScanner
)
