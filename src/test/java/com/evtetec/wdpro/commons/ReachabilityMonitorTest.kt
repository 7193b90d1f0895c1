/*
 * Checks that the reachability monitor held by the application's commons component follows
 * connectivity broadcasts. The test sets the shadowed ConnectivityManager's active network, sends
 * CONNECTIVITY_ACTION and idles the main looper before it reads the monitor, first with a
 * connected Wi-Fi network and then with none.
 */
package com.evtetec.wdpro.commons

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.RuntimeEnvironment
import com.evtetec.wdpro.commons.di.CommonsComponentProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ReachabilityMonitorTest {

    /** The monitor the process start runs hears the network come and go. */
    @Test
    fun connectivityBroadcastsReachTheMonitor() {
        val context = RuntimeEnvironment.getApplication()
        // The cast fails unless the application implements CommonsComponentProvider; the monitor
        // is taken from the running component, so the receiver under test is the one the
        // application registered itself.
        val monitor = (context as CommonsComponentProvider).commonsComponent.reachabilityMonitor
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // A Wi-Fi network in the CONNECTED state, both detailed and plain, so the monitor has a
        // connection to report.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Broadcasts are delivered on the main looper, so without idling it the asserts would read
        // the state from before the broadcast.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(monitor.isConnected.get())
        assertTrue(monitor.lastNetworkChangedEvent.hasConnection())

        // The shadow then reports no active network, and the same broadcast-then-idle order must
        // turn the monitor to disconnected.
        connectivity.setActiveNetworkInfo(null)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(monitor.isConnected.get())
    }
}
