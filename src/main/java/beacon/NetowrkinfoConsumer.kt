package beacon

import android.net.NetworkInfo
import io.reactivex.functions.Consumer

/**
 * Waits for a connection: once the device is connected the MagicBLE power is evaluated again.
 */
class NetowrkinfoConsumer(private val owner: MagicBleManager) : Consumer<NetworkInfo> {
    override fun accept(networkInfo: NetworkInfo) {
        if (networkInfo.isConnected) {
            owner.evaluatePower()
        }
    }
}
