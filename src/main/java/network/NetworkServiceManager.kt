package network

import android.content.Context
import android.net.ConnectivityManager
import javax.inject.Inject

/**
 * Whether the device can reach the network now.
 */
class NetworkServiceManager @Inject constructor(private val context: Context) {
    val isConnected: Boolean
        get() = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true
}
