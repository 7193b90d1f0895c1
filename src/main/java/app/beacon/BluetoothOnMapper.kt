package app.beacon

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import io.reactivex.functions.Function
object BluetoothOnMapper : Function<Intent, Boolean> {
    override fun apply(intent: Intent): Boolean {
        // A missing extra defaults to ERROR, which maps to false. Only STATE_ON counts as on.
        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
        return state == BluetoothAdapter.STATE_ON
    }
}
