package device.observers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import io.reactivex.ObservableEmitter
/**
 * Passes the current power-save state on each power-save change broadcast.
 */
class LowPowerModeReceiver(private val subscriber: ObservableEmitter<Any>, private val context: Context) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        subscriber.onNext((this.context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode)
    }
}
