package beacontracking

import android.content.Context
import app.beacon.BeaconTracker
import app.localization.LocalizationRepository
import app.location.IntentHandler
import app.ui.UiConfig
import com.evtetec.wdpro.analytics.AnalyticsHelper
import javax.inject.Provider
import ride.RideTracker
import theme.ThemeManager

/**
 * Builds DaggerAppComponent's BeaconTracker from the providers it is handed, the ride tracker as the
 * host that hears the beacons, once the LocalizationRepository is built. The tracker never calls
 * its location handler, so it gets one that does nothing, and reads no texts or theme.
 */
internal class BeaconTrackerFactory(
    private val context: Provider<Context>,
    private val eventTracker: Provider<AnalyticsHelper>,
    private val rideTracker: Provider<RideTracker>,
    private val localizationRepository: Provider<LocalizationRepository>,
    private val themeManager: Provider<ThemeManager>
) : Provider<BeaconTracker> {
    override fun get() = localizationRepository.get().let { BeaconTracker(context.get(), eventTracker.get(), IntentHandler {}, rideTracker.get(), UiConfig()) }
}
