/*
 * Broadcast receiver that forwards each received Intent unchanged to the emitter and never reads
 * the Context argument.
 */
package device.observers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.reactivex.ObservableEmitter
class SubscriberReceiver(private val subscriber: ObservableEmitter<Intent>) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        subscriber.onNext(intent)
    }
}
