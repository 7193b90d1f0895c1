/*
 * Turns one of three system signals into an Observable source, chosen by kind: 0 for power-save
 * mode broadcasts, 1 for the active network info on default-network changes, and any other value
 * for the accessibility feedback state. Each branch wraps the emitter in a listener, registers it
 * with the system, and sets a cancellable so that disposing the subscription unregisters it.
 */
package device.observers

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.PowerManager
import android.view.accessibility.AccessibilityManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
class ChangeDetectorFactory(private val context: Context, private val kind: Int) : ObservableOnSubscribe<Any> {
    override fun subscribe(subscriber: ObservableEmitter<Any>) {
        when (kind) {
            0 -> {
                val receiver = LowPowerModeReceiver(subscriber, context)

                // Automatically stop watching the mode changes when the subscriber
                // is unsubscribed
                subscriber.setCancellable(UnsubscribeAction(context, receiver))

                val intentFilter = IntentFilter()
                // The filter matches only this action, so the receiver sees power-save mode
                // changes and nothing else.
                intentFilter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
                context.registerReceiver(receiver, intentFilter)
            }
            1 -> {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // This unchecked cast lets the NetworkInfo-typed callback use the Any emitter,
                // because it emits only NetworkInfo values.
                @Suppress("UNCHECKED_CAST")
                val networkCallback = NetworkStateCallback(connectivityManager, subscriber as ObservableEmitter<NetworkInfo>)

                connectivityManager.registerDefaultNetworkCallback(networkCallback)

                subscriber.setCancellable(UnsubscribeAction(connectivityManager, networkCallback))
            }
            else -> {
                // Any kind other than 0 or 1 ends up here, including negative or unknown values.
                val accessibilityListener = AccessibilityChangeListener(subscriber, context)
                val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

                // Automatically stop watching accessibility changes when the subscriber
                // is unsubscribed
                subscriber.setCancellable { accessibilityManager.removeAccessibilityStateChangeListener(accessibilityListener) }
                accessibilityManager.addAccessibilityStateChangeListener(accessibilityListener)
            }
        }
    }
}
