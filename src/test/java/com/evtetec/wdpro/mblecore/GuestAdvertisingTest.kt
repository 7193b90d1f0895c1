/*
 * Robolectric tests of BLE advertising as the app's Application sets it up. A local backend serves
 * each guest's token list, a Firebase database flag turns the feature on, and Bluetooth state
 * broadcasts make the app ask for the advertiser service. The tests start that service from the
 * intent the app issued and poll the shadow advertiser for its manufacturer data. The first test
 * follows the scheduler's alarm from one token to the next and then turns Bluetooth off. The
 * second feeds a park fix first and checks that advertising restarts after Bluetooth goes off and
 * on.
 */
package com.evtetec.wdpro.mblecore

import android.Manifest
import android.app.AlarmManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import backend.LocalBackend
import com.evtetec.play.setting.model.Environment
import com.evtetec.wdpro.commons.settings.EnvironmentFactory
import com.evtetec.wdpro.locationservices.location_regions.awaitUntil
import com.evtetec.wdpro.locationservices.location_regions.fix
import com.evtetec.wdpro.locationservices.location_regions.fixes
import com.evtetec.wdpro.locationservices.location_regions.WithAndroidKeyStore
import com.evtetec.wdpro.locationservices.location_regions.parks
import com.evtetec.wdpro.mblecore.services.MbleAdvertiserService
import com.evtetec.wdpro.mblecore.services.MbleAdvertisingScheduler
import com.google.firebase.database.FirebaseDatabase
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/**
 * The guest the Application signs in advertises over BLE, with the config on; the services it asks for
 * are started, and its alarms fired, as the system would.
 */
@RunWith(RobolectricTestRunner::class)
// Instrumented so that the token clock (System.currentTimeMillis) follows the shadow clock.
@Config(instrumentedPackages = ["com.evtetec.wdpro.mblecore.data"])
class GuestAdvertisingTest : WithAndroidKeyStore() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started on the local environment's service base URL; !! fails construction if that
     * environment has none.
     */
    private val backend = LocalBackend().start(EnvironmentFactory.create(app, Environment::class.java).getValue("local").getServiceBaseUrl()!!)
    private val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    @After
    fun stopBackend() = backend.stop()

    /** The guest turns Bluetooth on or off, and the system tells the apps. */
    private fun bluetooth(on: Boolean) {
        shadowOf(adapter).setEnabled(on)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF))
        // Idles the main looper so broadcast receivers have run before the caller looks at started
        // or stopped services.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The token advertised once the advertiser has answered. */
    private fun advertised(): ByteArray? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns at the first advertising data seen, possibly left over from earlier
            // advertising, and gives null if that data lacks the D_BEACON_DISNEY_CIC entry. The
            // rotation check below therefore keeps polling.
            shadowOf(adapter.bluetoothLeAdvertiser).lastAdvertisingData?.let { return it.manufacturerSpecificData.get(Constants.D_BEACON_DISNEY_CIC) }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun theSignedInGuestAdvertisesTheTokensOfTheirListWhileBluetoothIsOn() {
        // Two tokens for the signed-in guest, in list order. %7Bother%7D is {other}
        // percent-encoded, a second guest whose token 010203 the assertions never expect.
        backend.put("/vmms/guests/play-anonymous-guest/tokens", """{"vmms-ble-id":["0a0b0c","0d0e0f"],"swid":"play-anonymous-guest"}""")
        backend.put("/vmms/guests/%7Bother%7D/tokens", """{"vmms-ble-id":["010203"],"swid":"{other}"}""")
        FirebaseDatabase.getInstance().getReference("globalConfig").setValue(mapOf("magicBleEnabled" to true))

        bluetooth(true)
        // The first service the app asked to start once Bluetooth came on.
        val started = shadowOf(app).nextStartedService
        assertEquals(MbleAdvertiserService::class.java.name, started.component!!.className)
        // Robolectric does not start services on its own, so the test starts the advertiser with
        // the app's intent, using flags 0 and startId 1.
        val service = Robolectric.buildService(MbleAdvertiserService::class.java, started).create().startCommand(0, 1)
        // The first token of the list.
        assertArrayEquals(byteArrayOf(0x0a, 0x0b, 0x0c), advertised())

        // An update period (60 minutes) later the alarm moves advertising on to the list's next token.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { it.operation?.let { shadowOf(it).savedIntent.component?.className } == MbleAdvertisingScheduler::class.java.name }
        // The clock is advanced before the alarm's intent is broadcast, so the scheduler handles
        // it at the later time.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(60))
        app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        val end = System.currentTimeMillis() + 10_000
        // Each advertised() call can itself wait up to 10 s, so this loop may run past its own
        // deadline.
        while (!advertised().contentEquals(byteArrayOf(0x0d, 0x0e, 0x0f)) && System.currentTimeMillis() < end) Thread.sleep(10)
        assertArrayEquals(byteArrayOf(0x0d, 0x0e, 0x0f), advertised())

        bluetooth(false)
        // Turning Bluetooth off stops the same service that was started.
        assertEquals(started.component, shadowOf(app).nextStoppedService.component)
        service.destroy()
    }

    /** A fix inside a park keeps the guest on property, so after Bluetooth goes off and on the token is advertised again. */
    @Test
    fun afterAFixInAParkAdvertisingResumesWhenBluetoothComesBack() {
        backend.put("/vmms/guests/play-anonymous-guest/tokens", """{"vmms-ble-id":["0a0b0c"],"swid":"play-anonymous-guest"}""")
        FirebaseDatabase.getInstance().getReference("globalConfig").setValue(mapOf("magicBleEnabled" to true))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        parks()
        // The fix is fed only once fixes() returns non-null.
        awaitUntil("polling") { fixes() != null }
        fix(28.40, 0)

        bluetooth(true)
        val started = shadowOf(app).nextStartedService
        bluetooth(false)
        assertEquals(started.component, shadowOf(app).nextStoppedService.component)
        bluetooth(true)
        val restarted = shadowOf(app).nextStartedService
        // restarted?.component turns a missing restart into a failed equality instead of an
        // exception.
        assertEquals(started.component, restarted?.component)
        val service = Robolectric.buildService(MbleAdvertiserService::class.java, restarted).create().startCommand(0, 1)
        assertArrayEquals(byteArrayOf(0x0a, 0x0b, 0x0c), advertised())
        service.destroy()
    }
}
