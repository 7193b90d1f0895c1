package app.beacon

import android.content.Intent
import android.os.Looper
import app.callback.BeaconCallback
import app.location.IntentHandler
import app.ui.UiConfig
import base.BaseApplication
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BeaconTrackerTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val manager = BeaconManager.getInstanceForApplication(app)
    private val region = Region("park", null, null, null)

    @After
    fun tearDown() {
        manager.stopRangingBeacons(region)
        manager.removeAllRangeNotifiers()
        BeaconManager.setBeaconSimulator(null)
    }

    private fun iBeacon(minor: Int, rssi: Int) = Beacon.Builder()
        .setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6").setId2("1").setId3(minor.toString())
        .setManufacturer(0x4C).setTxPower(-59).setRssi(rssi).build()

    /** Job 42: the ranged beacons reach the tracker, which names the nearest one to its host. */
    @Test
    fun rangedBeaconsNameTheNearestToTheHost() {
        val closest = mutableListOf<String?>()
        val tracker = BeaconTracker(app, app.commonsComponent.analyticsHelper,
            object : IntentHandler { override fun handleType(intent: Intent) {} },
            object : BeaconCallback {
                override fun shouldAcceptBeacon(identifier: String, distance: Float, timestamp: Long) = true
                override fun onClosestBeaconChanged(identifier: String?) { closest.add(identifier) }
                override fun onBeaconExpired(identifier: String) {}
            }, UiConfig())
        BeaconManager.setBeaconSimulator { listOf(iBeacon(7, -90), iBeacon(3, -50)) }
        manager.addRangeNotifier(tracker)
        manager.startRangingBeacons(region)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals("2F234454-CF6D-4A0F-ADF2-F4911BA9FFA6:1:3", closest.last())
    }
}
