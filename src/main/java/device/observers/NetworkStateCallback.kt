package device.observers

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import io.reactivex.ObservableEmitter
class NetworkStateCallback(
    private val connectivityManager: ConnectivityManager,
    private val subscriber: ObservableEmitter<NetworkInfo>
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // onAvailable and onLost don't pass the connection state,
        // so the active network is checked manually.
        connectivityManager.activeNetworkInfo?.let { subscriber.onNext(it) }
    }

    /**
     * Emits whichever network stays active; when the last network is lost activeNetworkInfo is
     * null and nothing is emitted.
     */
    override fun onLost(network: Network) {
        connectivityManager.activeNetworkInfo?.let { subscriber.onNext(it) }
    }
}
