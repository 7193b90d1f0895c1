package com.evtetec.wdpro.httpclient.authentication

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthenticatorTest {

    private val server = MockWebServer()

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun servesPublicTokensFromTheServiceAndRefusesOtherRequests() {
        server.enqueue(MockResponse().setBody("""{"access_token":"public-1","expires_in":3600}"""))
        val context = RuntimeEnvironment.getApplication()
        val manager = authenticationManager(server)
        val authenticator = Authenticator(context, manager)
        val account = Account("guest", "com.evtetec.account")
        val options = Bundle().apply { putString("KEY_CLIENT_ID", "PLAY-APP") }

        val public = authenticator.getAuthToken(null, account, "com.evtetec.android.public", options)
        assertEquals("public-1", public.getString(AccountManager.KEY_AUTHTOKEN))
        assertEquals("guest", public.getString(AccountManager.KEY_ACCOUNT_NAME))
        // served from the kept token: the service is asked once
        assertEquals("public-1", authenticator.getAuthToken(null, account, "com.evtetec.android.public", options)
            .getString(AccountManager.KEY_AUTHTOKEN))
        assertEquals(1, server.requestCount)

        assertEquals("invalid authTokenType", authenticator.getAuthToken(null, account, "other", options)
            .getString(AccountManager.KEY_ERROR_MESSAGE))
        assertEquals("client id is null", authenticator.getAuthToken(null, account, "com.evtetec.android.public", null)
            .getString(AccountManager.KEY_ERROR_MESSAGE))
    }
}
