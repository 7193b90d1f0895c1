package app.beacon

import android.content.Intent
import android.os.Looper
import com.evtetec.play.ui.gamescreen.GameScreenActivity
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BeaconTrackerTest {

    @After
    fun tearDown() = BeaconManager.setBeaconSimulator(null)

    private fun iBeacon(minor: Int, rssi: Int) = Beacon.Builder()
        .setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6").setId2("1").setId3(minor.toString())
        .setManufacturer(0x4C).setTxPower(-59).setRssi(rssi).build()

    /** Job 42: the tracker the process start ranges with hears three beacons; the game screen's ride tracker knows the nearest. */
    @Test
    fun theStartedTrackerNamesTheNearestOfThreeBeacons() {
        BeaconManager.setBeaconSimulator { listOf(iBeacon(7, -90), iBeacon(3, -50), iBeacon(5, -70)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val intent = Intent(RuntimeEnvironment.getApplication(), GameScreenActivity::class.java)
            .putExtra(GameScreenActivity.EXTRA_GAME_ID, "g7")
        val game = Robolectric.buildActivity(GameScreenActivity::class.java, intent).setup().get()

        assertEquals("2F234454-CF6D-4A0F-ADF2-F4911BA9FFA6:1:3", game.rideTracker.closestBeacon)
    }
}
