package app.tracking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import javax.inject.Inject

/**
 * The device's current network state, as the tracker reports it with a location.
 */
class StateSource @Inject constructor(private val context: Context) {

    fun currentState(): State =
        State((context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo)

    class State(private val networkInfo: NetworkInfo?) {
        fun isReachable(): Boolean = networkInfo?.isConnected == true

        fun networkInfo(): NetworkInfo? = networkInfo
    }
}
