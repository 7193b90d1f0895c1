package app.result

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import device.observers.SubscriberReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryMonitorTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun battery(plugged: Int, level: Int = 45) = Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
        .putExtra(BatteryManager.EXTRA_LEVEL, level)
        .putExtra(BatteryManager.EXTRA_SCALE, 50)

    @Test
    fun batteryBroadcastsReachTheFlowUntilItIsDisposed() {
        val monitor = BatteryMonitor(context)
        val plugged = mutableListOf<Boolean>()
        val subscription = monitor.batteryFlow.subscribe { plugged.add(it) }

        context.sendBroadcast(battery(BatteryManager.BATTERY_PLUGGED_AC))
        context.sendBroadcast(battery(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), plugged)

        subscription.dispose()
        assertTrue(shadowOf(context).registeredReceivers.none {
            it.broadcastReceiver is SubscriberReceiver && it.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)
        })
        context.sendBroadcast(battery(BatteryManager.BATTERY_PLUGGED_USB))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, plugged.size)
    }

    @Test
    fun levelIsAPercentOfTheScaleAndTheDeltaADrop() {
        context.sendStickyBroadcast(battery(0, level = 45))
        val monitor = BatteryMonitor(context)

        assertEquals(90f, monitor.batteryLevel())
        monitor.setLastLevel(97.5f)
        assertEquals(7, monitor.levelDelta())
    }
}
