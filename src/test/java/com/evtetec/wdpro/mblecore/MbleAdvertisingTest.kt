package com.evtetec.wdpro.mblecore

import android.app.AlarmManager
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import com.evtetec.wdpro.httpclient.HttpApiClient
import com.evtetec.wdpro.httpclient.OkHttpClientAdapter
import com.evtetec.wdpro.mblecore.api.UrlBuilderImpl
import com.evtetec.wdpro.mblecore.api.VmmsApiClientImpl
import com.evtetec.wdpro.mblecore.api.VmmsManagerImpl_Factory
import com.evtetec.wdpro.mblecore.common.MbleAuthInterceptor
import com.evtetec.wdpro.mblecore.common.MbleCoreEnvironment
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger
import com.evtetec.wdpro.mblecore.common.MbleCoreToggles
import com.evtetec.wdpro.mblecore.common.MbleErrorCode
import com.evtetec.wdpro.mblecore.common.MbleUserInfo
import com.evtetec.wdpro.mblecore.data.MbleTokenManagerImpl
import com.evtetec.wdpro.mblecore.data.manager.MbleDataManagerImpl
import com.evtetec.wdpro.mblecore.di.MbleComponentProvider
import com.evtetec.wdpro.mblecore.di.MbleCoreComponent
import com.evtetec.wdpro.mblecore.events.MbleEventPosterImpl
import com.evtetec.wdpro.mblecore.manager.MbleAdvertisingManagerImpl
import com.evtetec.wdpro.mblecore.manager.MbleCoreManager
import com.evtetec.wdpro.mblecore.manager.MbleCoreManagerImpl
import com.evtetec.wdpro.mblecore.services.MbleAdvertiserService
import com.evtetec.wdpro.mblecore.services.MbleAdvertiserService_MembersInjector
import com.evtetec.wdpro.mblecore.services.MbleAdvertisingScheduler
import com.evtetec.wdpro.mblecore.services.MbleAdvertisingScheduler_MembersInjector
import com.google.gson.Gson
import com.squareup.okhttp.OkHttpClient
import com.squareup.otto.StickyEventBus
import com.squareup.otto.Subscribe
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Hosts the library as the app does: its component injects the advertiser service. */
class MbleTestApplication : Application(), MbleComponentProvider {
    lateinit var component: MbleCoreComponent
    override fun getMbleCoreComponent() = component
}

@RunWith(RobolectricTestRunner::class)
// Instrumented so that the token clock (System.currentTimeMillis) follows the shadow clock.
@Config(application = MbleTestApplication::class, instrumentedPackages = ["com.evtetec.wdpro.mblecore.data"])
class MbleAdvertisingTest {

    private val server = MockWebServer().apply { start() }
    private val app = RuntimeEnvironment.getApplication() as MbleTestApplication
    private val bus = StickyEventBus()
    private val events = mutableListOf<Any>()
    private val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    private val userInfo = object : MbleUserInfo {
        override val userSwid = "{guest}"
        override val mbleAuthInterceptor = object : MbleAuthInterceptor() {
            override fun getToken() = "guest-token"
        }
    }
    private val toggles = object : MbleCoreToggles {
        override val isFastPingModeEnabled = false
        override val updateTokenTimePeriodMins = 15
        override val refreshTokenListTimePeriodHours = 24
    }
    private val logger = object : MbleCoreLogger {}
    private val env = object : MbleCoreEnvironment {
        override val magicBleVmmsUrl = server.url("/vmms/").toString()
    }
    private val apiClient = VmmsApiClientImpl(UrlBuilderImpl(env), HttpApiClient(OkHttpClientAdapter(OkHttpClient())), userInfo)
    private val dataManager = MbleDataManagerImpl(app, toggles, logger)
    private val tokenManager = MbleTokenManagerImpl(app, VmmsManagerImpl_Factory.create { apiClient }.get(), dataManager, logger)
    private val poster = MbleEventPosterImpl(bus)
    private val advertisingManager = MbleAdvertisingManagerImpl(app, app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager,
            dataManager, tokenManager, Gson(), userInfo, toggles, poster, logger)
    private val coreManager = MbleCoreManagerImpl(app, bus, tokenManager, Gson(), dataManager, poster, userInfo, logger)

    init {
        app.component = object : MbleCoreComponent {
            override fun inject(service: MbleAdvertiserService) {
                MbleAdvertiserService_MembersInjector.injectMbleAdvertisingManager(service, advertisingManager)
                MbleAdvertiserService_MembersInjector.injectMbleCoreLogger(service, logger)
            }

            override fun inject(scheduler: MbleAdvertisingScheduler) {
                MbleAdvertisingScheduler_MembersInjector.injectMbleAdvertisingManager(scheduler, advertisingManager)
                MbleAdvertisingScheduler_MembersInjector.injectMbleCoreLogger(scheduler, logger)
                MbleAdvertisingScheduler_MembersInjector.injectContext(scheduler, app)
            }
        }
        bus.register(object {
            @Subscribe fun onStart(event: MbleCoreManager.MbleStartAdvertisingEvent) { events.add(event) }
            @Subscribe fun onStop(event: MbleCoreManager.MbleStopAdvertisingEvent) { events.add(event) }
        })
        shadowOf(adapter).setEnabled(true)
    }

    @After
    fun tearDown() = server.shutdown()

    /** Events arrive on the main looper from the service's worker thread. */
    private fun awaitEvents(count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (events.size < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(count, events.size)
    }

    @Test
    fun advertisesTheGuestTokenMovingOnEachPeriodUntilSignOut() {
        server.enqueue(MockResponse().setBody("""{"vmms-ble-id":["0a0b0c","0d0e0f"],"swid":"{guest}"}"""))

        coreManager.turnOn()
        val intent = shadowOf(app).nextStartedService
        assertEquals(MbleAdvertiserService::class.java.name, intent.component!!.className)
        val service = Robolectric.buildService(MbleAdvertiserService::class.java, intent).create().startCommand(0, 1)
        awaitEvents(1)

        assertTrue((events[0] as MbleCoreManager.MbleStartAdvertisingEvent).isSuccess)
        assertEquals("/vmms/guests/%7Bguest%7D/tokens", server.takeRequest().path)
        val data = shadowOf(adapter.bluetoothLeAdvertiser).lastAdvertisingData
        assertArrayEquals(byteArrayOf(0x0a, 0x0b, 0x0c), data.manufacturerSpecificData.get(Constants.D_BEACON_DISNEY_CIC))

        // One update period later the scheduler's alarm moves advertising on to the next token.
        val alarm = shadowOf(alarmManager).nextScheduledAlarm!!
        assertEquals(SystemClock.elapsedRealtime() + 15 * 60_000L, alarm.triggerAtTime)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(15))
        app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        awaitEvents(2)
        assertArrayEquals(byteArrayOf(0x0d, 0x0e, 0x0f),
                shadowOf(adapter.bluetoothLeAdvertiser).lastAdvertisingData.manufacturerSpecificData.get(Constants.D_BEACON_DISNEY_CIC))

        // Sign-out powers MagicBLE off: the service stops and the guest's tokens are dropped.
        coreManager.turnOff()
        assertEquals(intent.component, shadowOf(app).nextStoppedService.component)
        service.destroy()
        awaitEvents(3)
        assertTrue((events[2] as MbleCoreManager.MbleStopAdvertisingEvent).isSuccess)
        assertNull(shadowOf(alarmManager).nextScheduledAlarm)
        assertNull(dataManager.getCurrentToken(System.currentTimeMillis()))
    }

    @Test
    fun reportsWhyAdvertisingCouldNotStart() {
        // VMMS refuses: no token to advertise.
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        advertisingManager.startAdvertising()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MbleErrorCode.MBLE_NO_TOKEN_ERROR, (events.single() as MbleCoreManager.MbleStartAdvertisingEvent).errorCode)

        // A token, but Bluetooth is off.
        server.enqueue(MockResponse().setBody("""{"vmms-ble-id":["0a0b0c"],"swid":"{guest}"}"""))
        shadowOf(adapter).setEnabled(false)
        advertisingManager.startAdvertising()
        shadowOf(Looper.getMainLooper()).idle()
        val event = events[1] as MbleCoreManager.MbleStartAdvertisingEvent
        assertEquals(false, event.isSuccess)
        assertEquals(MbleErrorCode.MBLE_BLUETOOTH_UNAVAILABLE_ERROR, event.errorCode)
    }
}
