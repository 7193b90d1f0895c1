package device.observers

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import org.robolectric.RuntimeEnvironment
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class DeviceObserversTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun networkAndBroadcastChangesArePassedOn() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networks = Observable.create<NetworkInfo> { cm.registerDefaultNetworkCallback(NetworkStateCallback(cm, it)) }.test()
        val network: Network = ShadowNetwork.newInstance(1)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) }
        networks.assertValue(cm.activeNetworkInfo)

        val intents = Observable.create<Intent> {
            context.registerReceiver(SubscriberReceiver(it), IntentFilter("app.test.CHANGED"))
        }.test()
        context.sendBroadcast(Intent("app.test.CHANGED"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("app.test.CHANGED", intents.values().single().action)
    }
}
