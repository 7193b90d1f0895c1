/*
 * Supplies AchievementNotifier instances built from the four providers' current values.
 */
package achievementnotification

import android.content.Context
import app.rx.transform.LocalizationManager
import beacon.BeaconScanner
import com.evtetec.wdpro.analytics.AnalyticsHelper
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's AchievementNotifier from the providers it is handed.
 */
class AchievementNotifierFactory(
    private val context: Provider<Context>,
    private val eventTracker: Provider<AnalyticsHelper>,
    private val localizer: Provider<LocalizationManager>,
    private val beaconScanner: Provider<BeaconScanner>
) : Provider<AchievementNotifier> {
    /**
     * Each call builds a new notifier, and with it a new LocalNotificationManager and an empty set
     * of told awards.
     */
    override fun get() = AchievementNotifier(
        context.get(), eventTracker.get(), localizer.get(), beaconScanner.get()
    )
}
