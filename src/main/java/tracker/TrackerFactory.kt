/*
 * Supplies AnalyticsTracker as a javax.inject.Provider, holding one provider for each of its four
 * constructor arguments.
 */
package tracker

import app.result.BatteryMonitor
import app.tracking.AnalyticsTracker
import app.tracking.StateSource
import com.evtetec.wdpro.analytics.AnalyticsHelper
import javax.inject.Provider
import shard.firebase.ConfigManager

/**
 * Builds DaggerAppComponent's AnalyticsTracker from the providers it is handed.
 */
class TrackerFactory(
    private val eventTracker: Provider<AnalyticsHelper>,
    private val stateSource: Provider<StateSource>,
    private val batteryMonitor: Provider<BatteryMonitor>,
    private val configStore: Provider<ConfigManager>
) : Provider<AnalyticsTracker> {
    /**
     * Each call reads all four providers anew and passes their values by position; no tracker is
     * cached here.
     */
    override fun get() = AnalyticsTracker(
        eventTracker.get(), stateSource.get(), batteryMonitor.get(), configStore.get()
    )
}
