/*
 * Tests MagicBleManager with a fake session, Guest, whose state flow drives sign-in, and a
 * recording core, Core, that logs each on, off, start and stop call in order. fixAtThePark enables
 * Bluetooth, builds the manager with magic BLE enabled and a 300-second timeout, and hands it one
 * location fix at a park. Each test then changes the sign-in state, advances the main looper's
 * clock or sends Bluetooth state broadcasts, and compares Core's recorded call sequence.
 */
package beacon

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import app.beacon.BluetoothAdvertiser
import app.model.Choice
import app.model.User
import app.util2.LocationLookup
import auth.AuthManager
import base.BaseApplication
import com.evtetec.play.ui.achievement.idleUntil
import com.evtetec.play.api.database.location.model.Location
import com.evtetec.play.api.database.version.model.GlobalConfig
import com.evtetec.play.setting.model.PlaySettings
import com.evtetec.wdpro.mblecore.manager.MbleCoreManager
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import settings.SettingsManager
import shard.firebase.ConfigManager
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class MagicBleManagerTest {

    /** The host's session: signed out until the test signs in; a grown-up guest. */
    class Guest : AuthManager() {
        /**
         * The flow starts at ThirdOption, which counts as signed out, because only SecondOption
         * counts as signed in.
         */
        val states = MutableStateFlow<Choice>(Choice.ThirdOption)
        override fun authStates() = states
        override fun isSignedOut() = states.value != Choice.SecondOption
        override fun isSignedIn() = !isSignedOut()
        /**
         * Answers at once on the caller's thread with User(false).
         */
        override fun fetchUser(doCheck: Boolean, onUserSuccess: (User) -> Unit, onUserFailure: (Throwable) -> Unit) = onUserSuccess(User(false))
        override fun login(showEmailVerifiedMessage: Boolean) {}
        override suspend fun fetchToken() = "token"
        override suspend fun getAuthToken() = "token"
        override fun isSigningIn() = false
        override fun invalidateTokens() {}
        override fun logout() {}
        override fun isAnonymous() = false
        override fun refreshSession() {}
        override fun getSwid() = "{guest}"
    }

    class Core : MbleCoreManager {
        /**
         * The list is synchronized, so calls recorded off the test thread can be read safely while
         * awaitCalls polls.
         */
        val calls: MutableList<String> = Collections.synchronizedList(ArrayList())
        override fun turnOn() { calls.add("on") }
        override fun turnOff() { calls.add("off") }
        override fun startAdvertising() { calls.add("start") }
        override fun stopAdvertising() { calls.add("stop") }
    }

    /**
     * Waits for at least count calls; the exact list is then checked by the assertions.
     */
    private fun awaitCalls(core: Core, count: Int) = idleUntil { core.calls.size >= count }

    /** Bluetooth on and a manager with a 300 s timeout whose last location fix is at a park. */
    private fun fixAtThePark(app: BaseApplication, guest: Guest, core: Core) {
        // Bluetooth is enabled on the shadow adapter before the manager is built.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Only the config is set specially: magic BLE is on, and the off-property timeout is 300
        // seconds.
        val manager = MagicBleManager(app, app.commonsComponent.stickyEventBus, core, BluetoothAdvertiser(app), LocationLookup,
            ConfigManager(GlobalConfig(magicBleEnabled = true, magicBleOffPropertyTimeoutSeconds = 300)), guest,
            SettingsManager(PlaySettings()))
        // A single fix of type "Park"; the timeout is measured from this fix.
        manager.onLocationUpdate(0, Location(id = "park1", type = "Park", name = "Park", oneSourceId = "1"))
    }

    /** The rules GuestAdvertisingTest rests on: BLE power follows sign-in, and advertising stops once the last location fix is older than the timeout. */
    @Test
    fun powerFollowsSignInAndAdvertisingStopsAfterTheTimeout() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // Auto-scheduled alarms fire when the looper's clock passes them, so idleFor can trigger
        // the timeout.
        ShadowAlarmManager.setAutoSchedule(true)
        val guest = Guest()
        val core = Core()
        fixAtThePark(app, guest, core)

        // Signing in turns BLE power on.
        guest.states.value = Choice.SecondOption
        awaitCalls(core, 1)
        assertEquals(listOf("on"), core.calls)

        // 301 s is one second past the 300 s timeout, so "stop" follows "on".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301))
        assertEquals(listOf("on", "stop"), core.calls)

        // Signing out turns BLE power off.
        guest.states.value = Choice.ThirdOption
        awaitCalls(core, 3)
        assertEquals(listOf("on", "stop", "off"), core.calls)
    }

    /** A fix from before the device restarted is of unknown age, so advertising does not come back with Bluetooth. */
    @Test
    fun aFixFromBeforeARebootCountsAsTimedOut() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val guest = Guest()
        val core = Core()
        fixAtThePark(app, guest, core)
        // The boot count changes after the fix is taken, so the fix now belongs to an earlier
        // boot.
        Settings.Global.putInt(app.contentResolver, Settings.Global.BOOT_COUNT, 2)

        guest.states.value = Choice.SecondOption
        awaitCalls(core, 1)
        // Bluetooth goes off, then on, and the looper runs after each broadcast so the receiver
        // handles it before the next one.
        for (state in listOf(BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON)) {
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // No "start" follows Bluetooth coming back on.
        assertEquals(listOf("on", "stop"), core.calls)
    }
}
