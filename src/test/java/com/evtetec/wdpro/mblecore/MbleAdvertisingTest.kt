/*
 * Checks that a failed start of BLE advertising is reported on the event bus with its reason. The
 * real advertising manager is wired to a Robolectric application, a shadowed Bluetooth adapter and
 * a MockWebServer that stands in for VMMS. The properties build the chain in declaration order:
 * the server's URL feeds the environment, the environment feeds the API client, the client feeds
 * the token manager, and the advertising manager takes that beside the data manager and an event
 * poster over the same bus. A subscriber registered at construction collects each
 * start-advertising event, and the test queues one server response before each start attempt.
 */
package com.evtetec.wdpro.mblecore

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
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
import com.evtetec.wdpro.mblecore.events.MbleEventPosterImpl
import com.evtetec.wdpro.mblecore.manager.MbleAdvertisingManagerImpl
import com.evtetec.wdpro.mblecore.manager.MbleCoreManager
import com.google.gson.Gson
import com.squareup.okhttp.OkHttpClient
import com.squareup.otto.StickyEventBus
import com.squareup.otto.Subscribe
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MbleAdvertisingTest {

    /**
     * Started while the instance is built, because the environment below reads server.url in its
     * own initializer and property initializers run top to bottom.
     */
    private val server = MockWebServer().apply { start() }
    private val app = RuntimeEnvironment.getApplication()
    private val bus = StickyEventBus()
    private val events = mutableListOf<Any>()
    /**
     * The adapter whose Robolectric shadow is switched on at construction and off before the
     * second start attempt.
     */
    private val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    /**
     * Guest identity for the API client: the swid names the guest whose token list is requested,
     * and the interceptor supplies the token sent with each request.
     */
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
    /**
     * The generated factory takes the lambda as a Provider of the API client, and get() builds the
     * VMMS manager over it.
     */
    private val tokenManager = MbleTokenManagerImpl(app, VmmsManagerImpl_Factory.create { apiClient }.get(), dataManager, logger)
    private val poster = MbleEventPosterImpl(bus)
    private val advertisingManager = MbleAdvertisingManagerImpl(app, app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager,
            dataManager, tokenManager, Gson(), userInfo, toggles, poster, logger)

    /**
     * Runs after every property initializer, so the bus and the event list already exist; the
     * adapter is enabled so that the first attempt fails on the token rather than on Bluetooth.
     */
    init {
        bus.register(object {
            @Subscribe fun onStart(event: MbleCoreManager.MbleStartAdvertisingEvent) { events.add(event) }
        })
        shadowOf(adapter).setEnabled(true)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun reportsWhyAdvertisingCouldNotStart() {
        // VMMS refuses: no token to advertise.
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        advertisingManager.startAdvertising()
        // Runs the work posted to the main looper, so the result event has been delivered before
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // single() also proves that exactly one event was posted for the failed attempt.
        assertEquals(MbleErrorCode.MBLE_NO_TOKEN_ERROR, (events.single() as MbleCoreManager.MbleStartAdvertisingEvent).errorCode)

        // A token, but Bluetooth is off.
        server.enqueue(MockResponse().setBody("""{"vmms-ble-id":["0a0b0c"],"swid":"{guest}"}"""))
        // With a token list now served, switching the adapter off leaves Bluetooth as the expected
        // cause of the refusal.
        shadowOf(adapter).setEnabled(false)
        advertisingManager.startAdvertising()
        shadowOf(Looper.getMainLooper()).idle()
        // The second collected event belongs to the second attempt.
        val event = events[1] as MbleCoreManager.MbleStartAdvertisingEvent
        assertEquals(false, event.isSuccess)
        assertEquals(MbleErrorCode.MBLE_BLUETOOTH_UNAVAILABLE_ERROR, event.errorCode)
    }
}
