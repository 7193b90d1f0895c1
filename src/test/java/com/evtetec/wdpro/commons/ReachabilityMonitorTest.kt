package com.evtetec.wdpro.commons

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.RuntimeEnvironment
import com.evtetec.wdpro.commons.monitor.ReachabilityMonitor
import com.evtetec.wdpro.commons.monitor.ReachabilityUrlProvider
import com.google.common.base.Optional
import com.squareup.otto.StickyEventBus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ReachabilityMonitorTest {

    @Test
    fun connectivityBroadcastsReachTheMonitor() {
        val context = RuntimeEnvironment.getApplication()
        val environment = object : CommonsEnvironment {
            override fun getServiceBaseUrl() = "http://127.0.0.1:9/"
            override fun getReachabilityUrl() = "http://127.0.0.1:9/"
            override fun getWebBaseUrl() = null
        }
        val monitor = ReachabilityMonitor(context, StickyEventBus(), environment,
            ReachabilityUrlProvider(Optional.absent(), environment))
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        monitor.startMonitor()
        try {
            connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertTrue(monitor.isConnected.get())
            assertTrue(monitor.lastNetworkChangedEvent.hasConnection())

            connectivity.setActiveNetworkInfo(null)
            context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertFalse(monitor.isConnected.get())
        } finally {
            monitor.stopMonitor()
        }
    }
}
