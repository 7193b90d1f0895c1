package battery

import android.content.Context
import app.result.BatteryMonitor
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's BatteryMonitor from the providers it is handed.
 */
class BatteryMonitorFactory(
    private val context: Provider<Context>
) : Provider<BatteryMonitor> {
    override fun get() = BatteryMonitor(context.get())
}
