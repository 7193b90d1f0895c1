/*
 * Alarm callback: when the timeout alarm fires, the owner re-evaluates advertising.
 */
package beacon

import android.app.AlarmManager

class BeaconAlarmListener(val owner: MagicBleManager) : AlarmManager.OnAlarmListener {
    override fun onAlarm() {
        owner.refreshAdvertising()
    }
}
