package beacontracking

import android.content.Context
import app.localization.LocalizationRepository
import com.evtetec.wdpro.analytics.AnalyticsHelper
import ride.RideTracker
import theme.ThemeManager

/**
 * DaggerAppComponent's BeaconTracker, built from what its binding hands it.
 */
class BeaconTracker internal constructor(
    context: Context,
    analyticsHelper: AnalyticsHelper,
    rideTracker: RideTracker,
    localizationRepository: LocalizationRepository,
    themeManager: ThemeManager
)
