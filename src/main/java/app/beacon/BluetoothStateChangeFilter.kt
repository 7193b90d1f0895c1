/*
 * Lets through only Bluetooth adapter state-change broadcasts, before BluetoothOnMapper turns each
 * one into an on/off flag.
 */
package app.beacon

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import io.reactivex.functions.Predicate
object BluetoothStateChangeFilter : Predicate<Intent> {
    override fun test(intent: Intent): Boolean {
        return intent.action == BluetoothAdapter.ACTION_STATE_CHANGED
    }
}
