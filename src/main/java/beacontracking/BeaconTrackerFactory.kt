package beacontracking

import android.content.Context
import app.localization.LocalizationRepository
import com.evtetec.wdpro.analytics.AnalyticsHelper
import javax.inject.Provider
import ride.RideTracker
import theme.ThemeManager

/**
 * Builds DaggerAppComponent's BeaconTracker from the providers it is handed.
 */
internal class BeaconTrackerFactory(
    private val context: Provider<Context>,
    private val eventTracker: Provider<AnalyticsHelper>,
    private val rideTracker: Provider<RideTracker>,
    private val localizationRepository: Provider<LocalizationRepository>,
    private val themeManager: Provider<ThemeManager>
) : Provider<BeaconTracker> {
    override fun get() = BeaconTracker(
        context.get(), eventTracker.get(), rideTracker.get(), localizationRepository.get(),
        themeManager.get()
    )
}
