/*
 * Checks that the VMMS manager fetches a guest's BLE token list through the real URL builder and
 * HTTP client against a local backend. It also checks that an HTTP failure comes back inside the
 * returned event rather than as a thrown exception. The backend answers only paths registered with
 * put, and it records every request it receives, including the put itself.
 */
package com.evtetec.wdpro.mblecore

import backend.LocalBackend
import com.evtetec.wdpro.httpclient.HttpApiClient
import com.evtetec.wdpro.httpclient.OkHttpClientAdapter
import com.evtetec.wdpro.httpclient.UnSuccessStatusException
import com.evtetec.wdpro.mblecore.api.UrlBuilderImpl
import com.evtetec.wdpro.mblecore.api.VmmsApiClientImpl
import com.evtetec.wdpro.mblecore.api.VmmsManagerImpl_Factory
import com.evtetec.wdpro.mblecore.common.MbleAuthInterceptor
import com.evtetec.wdpro.mblecore.common.MbleCoreEnvironment
import com.evtetec.wdpro.mblecore.common.MbleUserInfo
import com.squareup.okhttp.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class VmmsManagerTest {

    private val backend = LocalBackend().start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun fetchesTheGuestTokenListAndKeepsAFailureOnTheEvent() {
        // The swid {guest} appears percent-encoded in this path, as the URL builder is expected to
        // send it.
        backend.put("/vmms/guests/%7Bguest%7D/tokens", """{"vmms-ble-id":["ble-1","ble-2"],"swid":"{guest}"}""")
        val env = object : MbleCoreEnvironment {
            override val magicBleVmmsUrl = backend.url("/vmms/")
        }
        val userInfo = object : MbleUserInfo {
            override val userSwid = "{guest}"
            override val mbleAuthInterceptor = object : MbleAuthInterceptor() {
                override fun getToken() = "guest-token"
            }
        }
        val httpApiClient = HttpApiClient(OkHttpClientAdapter(OkHttpClient()))
        val apiClient = VmmsApiClientImpl(UrlBuilderImpl(env), httpApiClient, userInfo)
        val manager = VmmsManagerImpl_Factory.create(Provider { apiClient }).get()

        // The manager returns its result event directly; no bus takes part here.
        val event = manager.fetchTokenList(userInfo.userSwid)
        assertTrue(event.isSuccess)
        assertEquals(listOf("ble-1", "ble-2"), event.payload.bleIdList)
        backend.server.takeRequest() // the PUT above
        // The second recorded request is the fetch, and it carries the interceptor's token with
        // the BEARER prefix.
        assertEquals("BEARER guest-token", backend.server.takeRequest().getHeader("Authorization"))

        // No path is registered for this swid, so the backend answers 404 and the event carries
        // the status exception.
        val failed = manager.fetchTokenList("{other}")
        assertFalse(failed.isSuccess)
        assertEquals(404, (failed.throwable as UnSuccessStatusException).statusCode)
    }
}
