/*
 * Returns true for a battery-changed intent that reports USB, AC or wireless charging. A missing
 * plugged extra reads as -1 and gives false.
 */
package app.result

import android.content.Intent
import android.os.BatteryManager
import io.reactivex.functions.Function

object PluggedMapper : Function<Intent, Boolean> {

    override fun apply(intent: Intent): Boolean {
        val chargePlug: Int = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        val usbCharge: Boolean = chargePlug == BatteryManager.BATTERY_PLUGGED_USB
        val acCharge: Boolean = chargePlug == BatteryManager.BATTERY_PLUGGED_AC
        val wirelessCharge: Boolean = chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS
        return usbCharge || acCharge || wirelessCharge
    }
}
