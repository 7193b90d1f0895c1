package app.beacon

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import com.evtetec.play.ui.achievement.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BluetoothAdvertiserTest {

    @Test
    fun advertisesUnderItsNameUntilTheTimeoutStopsIt() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        adapter.name = "phone"
        val advertiser = BluetoothAdvertiser(RuntimeEnvironment.getApplication())
        val events = java.util.Collections.synchronizedList(mutableListOf<String>())
        advertiser.addAdvertisingListener(object : BluetoothAdvertiser.AdvertiseListener {
            override fun onBeforeAdvertising() { events.add("before") }
            override fun onAdvertisingStarted() { events.add("started") }
            override fun onAdvertisingStopping() { events.add("stopping") }
            override fun onAdvertisingReset() { events.add("reset") }
        })

        advertiser.startUuidAdvertising(ByteArray(16) { it.toByte() }, 200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(advertiser.advertising)
        assertEquals("DSNYPLAY", adapter.name)

        // The timeout task runs on the timer's thread; the reset is its last step.
        idleUntil { "reset" in events }
        assertFalse(advertiser.advertising)
        assertEquals(listOf("before", "started", "stopping", "reset"), events)
        assertEquals("phone", adapter.name)
    }
}
