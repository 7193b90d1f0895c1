package app.beacon

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import v7.k_2

object BluetoothStateChangeFilter : k_2<Intent> {
    override fun test(intent: Intent): Boolean {
        // Lets through only adapter state-change intents and drops any other action.
        return intent.action == BluetoothAdapter.ACTION_STATE_CHANGED
    }
}
