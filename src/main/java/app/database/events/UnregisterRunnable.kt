/*
 * Dispose action that undoes one of five registrations, picked by the runtime type of the stored
 * target. These are a database source listener, a disposable reference tied to a
 * CompositeDisposable, a network callback, or one of two broadcast receivers. Each public
 * constructor fixes a target/argument pair, and run() casts it back.
 */
package app.database.events

import android.content.Context
import android.net.ConnectivityManager
import app.rx.DisposeHelper
import io.reactivex.disposables.CompositeDisposable
import device.observers.LowPowerModeReceiver
import device.observers.NetworkStateCallback
import device.observers.SubscriberReceiver
import kotlin.jvm.internal.Ref

internal class UnregisterRunnable private constructor(
    private val target: Any,
    private val argument: Any
) : io.reactivex.functions.Action {
    constructor(database: DatabaseSource, subscriber: BaseFirebaseService.SourceListener) : this(
        database as Any,
        subscriber as Any
    )

    constructor(target: CompositeDisposable, observer: Ref.ObjectRef<Any?>) : this(
        target as Any,
        observer as Any
    )

    constructor(connectivityManager: ConnectivityManager, networkStateCallback: NetworkStateCallback) : this(
        connectivityManager as Any,
        networkStateCallback as Any
    )

    constructor(context: Context, receiver: LowPowerModeReceiver) : this(
        context as Any,
        receiver as Any
    )


    constructor(context: Context, receiver: SubscriberReceiver) : this(
        context as Any,
        receiver as Any
    )

    override fun run() {
        // A target matching none of the branches does nothing.
        when (target) {
            is DatabaseSource -> {
                BaseFirebaseService.unregisterSourceListener(target, argument as BaseFirebaseService.SourceListener)
            }

            is CompositeDisposable -> {
                // only 1 possibility
                DisposeHelper.runDisposeAction(target, argument as Ref.ObjectRef<Any?>)
            }

            is ConnectivityManager -> {
                // unregisterNetworkCallback throws IllegalArgumentException for a callback that is
                // not registered, so this must follow a matching registration and run at most
                // once.
                target.unregisterNetworkCallback(argument as NetworkStateCallback)
            }

            is Context -> {
                // 2 possibilities
                if (argument is LowPowerModeReceiver) {
                    // Context.unregisterReceiver throws IllegalArgumentException for a receiver
                    // that is not registered, so running this action twice fails.
                    target.unregisterReceiver(argument)
                } else {
                    target.unregisterReceiver(argument as SubscriberReceiver)
                }
            }
        }
    }

}
