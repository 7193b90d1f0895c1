package device.observers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.reactivex.ObservableEmitter

/**
 * Emits whether the device is in power-save mode each time that mode changes.
 */
class LowPowerModeReceiver(
    private val subscriber: ObservableEmitter<Any>,
    private val context: Context
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        subscriber.onNext(this.context.isPowerSaveMode())
    }
}
