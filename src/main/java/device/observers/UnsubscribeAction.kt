/*
 * Cancellable that undoes one listener registration. Each public constructor fixes kind to match
 * its receiver type. cancel then casts target and receiver back by kind and runs an
 * UnregisterRunnable built from them through a disposable that is disposed at once.
 */
package device.observers

import android.content.Context
import android.net.ConnectivityManager
import app.database.events.UnregisterRunnable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Cancellable
/**
 * Because this constructor is private, kind always agrees with the argument types, so the casts in
 * cancel hold.
 */
class UnsubscribeAction private constructor(val kind: Int, val target: Any, val receiver: Any) : Cancellable {
    constructor(context: Context, receiver: LowPowerModeReceiver) : this(0, context, receiver)
    constructor(context: Context, receiver: SubscriberReceiver) : this(2, context, receiver)
    constructor(connectivityManager: ConnectivityManager, receiver: NetworkStateCallback) : this(
        1,
        connectivityManager,
        receiver
    )

    override fun cancel() {
        when (kind) {
            // Disposing right after fromAction runs the action once, on the calling thread.
            0 -> Disposables.fromAction(UnregisterRunnable(target as Context, receiver as LowPowerModeReceiver)).dispose()
            1 -> Disposables.fromAction(
                UnregisterRunnable(
                    target as ConnectivityManager,
                    receiver as NetworkStateCallback
                )
            ).dispose()
            else -> Disposables.fromAction(UnregisterRunnable(target as Context, receiver as SubscriberReceiver)).dispose()
        }
    }
}
