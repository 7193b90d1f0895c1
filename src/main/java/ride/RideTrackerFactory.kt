package ride

import android.content.Context
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's RideTracker from the providers it is handed.
 */
class RideTrackerFactory(
    private val context: Provider<Context>
) : Provider<RideTracker> {
    override fun get() = RideTracker(context.get())
}
