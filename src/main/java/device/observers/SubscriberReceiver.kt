package device.observers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import r7.g_2

/**
 * Every delivered intent is forwarded unchanged; filtering is left to the IntentFilter used at
 * registration.
 */
class SubscriberReceiver(private val subscriber: g_2<Intent>) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        subscriber.c(intent)
    }
}
