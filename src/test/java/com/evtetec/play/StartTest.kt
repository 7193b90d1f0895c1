package com.evtetec.play

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import com.evtetec.play.gameboard.GameBoardActivity
import com.evtetec.play.launch.LaunchActivity
import com.evtetec.play.ui.achievement.idleUntil
import com.evtetec.play.ui.gamescreen.GameScreenActivity
import com.evtetec.play.ui.gamescreen.bindUnityService
import com.evtetec.wdpro.commons.sync.SyncService
import com.evtetec.wdpro.ref_unify_messaging.GcmIntentService
import com.evtetec.wdpro.support.activities.FoundationBaseActivity
import com.evtetec.wdpro.support.bottombar.BottomNavigationFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** An iBeacon of the park's UUID, as a simulated radio hears it. */
internal fun iBeacon(minor: Int, rssi: Int = -60) = Beacon.Builder()
    .setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6").setId2("1").setId3(minor.toString())
    .setManufacturer(0x4C).setTxPower(-59).setRssi(rssi).build()

/** The launcher's run from [intent]: what it opens, once it has finished. */
internal fun launch(intent: Intent): Intent {
    val launcher = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
    assertTrue(launcher.isFinishing)
    return shadowOf(launcher).nextStartedActivity
}

/**
 * The program's start: the Application the manifest names, then the launcher. The messaging backend it registers
 * with at start is the local one. The tests run in name order, so the start in appProcessStartsAndServesTheLibraries
 * is the first: the one for which the messaging set-up makes a fresh process and gives the device its id.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class StartTest {

    companion object {
        /** The messaging backend the program registers with at start: the local one, as MessagingStartTest's. */
        @BeforeClass
        @JvmStatic
        fun startMessaging() = MessagingStartTest.startBackend()

        @AfterClass
        @JvmStatic
        fun stopMessaging() = MessagingStartTest.stopBackend()
    }

    /** The process starts with the manifest's Application, which builds its component and serves the libraries theirs. */
    @Test
    fun appProcessStartsAndServesTheLibraries() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ChappApplication)
        // The component ChappApplication built on start hands out the graph's shared objects.
        val component = (app as ChappApplication).applicationComponent
        assertSame(component.eventBusComponent().stateSource(), component.eventBusComponent().stateSource())
        // The sync service the manifest declares takes its adapter from the Application's commons component.
        val sync = Robolectric.buildService(SyncService::class.java).create().get()
        assertNotNull(sync.onBind(Intent("android.content.SyncAdapter")))
        // The push service takes its messaging config from the Application.
        assertNotNull(Robolectric.buildService(GcmIntentService::class.java).create().get().refUnifyMessagingConfig)
        println("Started ${app.javaClass.name}")
        // Messaging registered the guest and this device at the local backend.
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        idleUntil { preferences.getString("AUTOGUEST_ACCOUNT_ID_KEY", null) != null }
        val guest = MessagingStartTest.backend.url("/guests/${preferences.getString("AUTOGUEST_ACCOUNT_ID_KEY", null)}")
        // The guest's record holds her delivery profiles.
        val record = { OkHttpClient().newCall(Request.Builder().url(guest).build()).execute().use { it.body!!.string() } }
        idleUntil { "device-1" in record() }
        val registered = record()
        assertTrue(registered, "\"deviceId\":\"device-1\"" in registered)
        println("Messaging guest and device registered at $guest: $registered")
    }

    /** The launcher opens the park's game board with the deep link it was opened with, and leaves. */
    @Test
    fun launcherOpensTheBoardWithTheDeepLinkAndLeaves() {
        val link = Uri.parse("play://game/g1")
        val next = launch(Intent(Intent.ACTION_MAIN, link))
        assertEquals(GameBoardActivity::class.java.name, next.component?.className)
        assertEquals("room", next.getStringExtra("PARK"))
        assertEquals(link, next.data)
    }

    /** The park's board flips away to show its overlay, panel, header, footer and sidebar; back flips it in and leaves. */
    @Test
    fun gameBoardFlipsAwayToShowItsComponentsAndBackLeaves() {
        val intent = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val board = Robolectric.buildActivity(GameBoardActivity::class.java, intent).setup().get()
        val components = listOf(R.id.game_board_overlay, R.id.game_board_panel, R.id.game_board_header,
            R.id.game_board_footer, R.id.game_board_sidebar).map { board.findViewById<View>(it) }
        fun shown() = components.map { it.visibility == View.VISIBLE }
        assertEquals(List(5) { false }, shown())

        board.findViewById<View>(R.id.gameboard).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(List(5) { true }, shown())
        println("Game board of park ${board.currentPark()}: overlay, panel, header, footer and sidebar shown")

        board.onBackPressed()
        assertEquals(listOf(false, false), shown().take(2))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(board.isFinishing)
    }

    /** The library's declared base screen opens with its bottom bar, made from the Application's view models. */
    @Test
    fun foundationScreenOpensWithItsBottomBar() {
        val screen = Robolectric.buildActivity(FoundationBaseActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.findFragmentById(com.evtetec.wdpro.support.R.id.tabContainer) is BottomNavigationFragment)
    }

    /** The tracker the process start ranges with hears three beacons; the game screen's ride tracker knows the nearest. */
    @Test
    fun theStartedTrackerNamesTheNearestOfThreeBeacons() {
        BeaconManager.setBeaconSimulator { listOf(iBeacon(7, -90), iBeacon(3, -50), iBeacon(5, -70)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        bindUnityService()
        val intent = Intent(RuntimeEnvironment.getApplication(), GameScreenActivity::class.java)
            .putExtra(GameScreenActivity.EXTRA_GAME_ID, "g7")
        val game = Robolectric.buildActivity(GameScreenActivity::class.java, intent).setup().get()
        assertEquals("2F234454-CF6D-4A0F-ADF2-F4911BA9FFA6:1:3", game.rideTracker.closestBeacon)
        BeaconManager.setBeaconSimulator(null)
    }
}
