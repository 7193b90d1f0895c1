/*
 * Reads battery charge as a percentage from the sticky battery-changed broadcast, compares it with
 * a stored earlier level, and exposes a stream of plugged-in states. The stream is built on first
 * access by filtering battery-changed broadcasts and mapping each one through PluggedMapper.
 * levelDelta measures against the value last passed to setLastLevel, or against 0 if it was never
 * called.
 */
package app.result

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import device.observers.createBroadcastReceiver
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable

@Singleton
class BatteryMonitor @Inject constructor(
    private val context: Context
) {
    /**
     * Created once on first read and then shared; each value is true while the device draws USB,
     * AC or wireless power.
     */
    val batteryFlow: Observable<Boolean> by lazy { createBatteryFlow(this) }

    var isMonitoring: Boolean = false

    private var lastLevel: Float = 0f

    fun setLastLevel(lastLevel: Float) {
        this.lastLevel = lastLevel
    }

    /**
     * Returns the given level minus the current percentage, truncated toward zero: 80 given and
     * 72.5 now gives 7. Returns null if either side is -1.
     */
    fun levelDelta(level: Float = lastLevel): Int? {
        val currentLevel = batteryLevel() ?: -1f

        return if (level != -1f && currentLevel != -1f) {
            (level - currentLevel).toInt()
        } else {
            null
        }
    }

    fun batteryLevel(): Float? {
        var batteryLevel = -1
        var batteryScale = -1
        val receiverFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Registering a null receiver returns the last sticky battery intent without subscribing
        // to later ones.
        val batteryStatus = context.registerReceiver(null, receiverFilter)

        if (batteryStatus != null) {
            val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

            if (level == -1 || scale == -1) {
                return null
            }

            batteryLevel = level
            batteryScale = scale
        }

        return if (batteryLevel == -1) {
            null
        } else {
            (batteryLevel / batteryScale.toFloat() * 100)
        }
    }

    fun describeStatus(status: Int): String {
        return when (status) {
            BatteryManager.BATTERY_STATUS_CHARGING -> "Charging"
            BatteryManager.BATTERY_STATUS_DISCHARGING -> "Discharging"
            BatteryManager.BATTERY_STATUS_FULL -> "Charged"
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "NotCharging"
            else -> "Unknown"
        }
    }

    companion object {
        private fun createBatteryFlow(monitor: BatteryMonitor): Observable<Boolean> {
            val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            val observeBroadcasts = monitor.context.createBroadcastReceiver(filter)
            // Wraps the receiver's observable in RxJava's filter operator, so only battery-changed
            // intents reach the mapper.
            val batteryChanges = io.reactivex.internal.operators.observable.ObservableFilter(observeBroadcasts, BatteryChangedFilter)
            return batteryChanges.map(PluggedMapper)
        }
    }
}
