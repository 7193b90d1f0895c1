package device.observers

import android.content.Context
import android.net.ConnectivityManager
import app.database.events.UnregisterRunnable
import t7.d_2
import v7.c_2

/**
 * kind records the constructor used: 0 power-save receiver, 1 network callback, 2 subscriber
 * receiver; cancel casts target and receiver back by it.
 */
class UnsubscribeAction private constructor(val kind: Int, val target: Any, val receiver: Any) : c_2 {
    constructor(context: Context, receiver: PowerSaveModeReceiver) : this(0, context, receiver)
    constructor(context: Context, receiver: SubscriberReceiver) : this(2, context, receiver)
    constructor(connectivityManager: ConnectivityManager, receiver: NetworkStateCallback) : this(
        1,
        connectivityManager,
        receiver
    )

    override fun cancel() {
        when (kind) {
            0 -> d_2.b(UnregisterRunnable(target as Context, receiver as PowerSaveModeReceiver))
            // The connectivity manager, not a Context, is the target for kind 1.
            1 -> d_2.b(
                UnregisterRunnable(
                    target as ConnectivityManager,
                    receiver as NetworkStateCallback
                )
            )
            else -> d_2.b(UnregisterRunnable(target as Context, receiver as SubscriberReceiver))
        }
    }
}
