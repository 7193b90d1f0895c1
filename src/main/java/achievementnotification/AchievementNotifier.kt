package achievementnotification

import android.content.Context
import app.rx.transform.LocalizationManager
import beacon.BeaconScanner
import com.evtetec.wdpro.analytics.AnalyticsHelper

/**
 * DaggerAppComponent's AchievementNotifier, built from what its binding hands it.
 */
class AchievementNotifier(
    context: Context,
    eventTracker: AnalyticsHelper,
    localizer: LocalizationManager,
    beaconScanner: BeaconScanner
)
