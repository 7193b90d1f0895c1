/*
 * Runs AuthenticationManager through sign-in, token renewal, a refused sign-in, sign-out of this
 * app with SSO sign-in again, and full sign-out, against a MockWebServer. Six queued responses
 * answer, in order, the password grant, the profile load, the refresh grant, the refused login,
 * the refresh-token login and its profile load. The authenticationManager function builds managers
 * for this test and the OAuth client test, pointing the authorization and profile services at the
 * server for client PLAY-APP.
 */
package com.evtetec.wdpro.httpclient.authentication

import android.accounts.AuthenticatorException
import com.evtetec.wdpro.httpclient.HttpApiClient
import com.evtetec.wdpro.httpclient.OkHttpClientAdapter
import com.evtetec.wdpro.httpclient.authentication.model.UserBaseProfile
import com.squareup.okhttp.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthenticationManagerTest {

    private val server = MockWebServer()

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun signInKeepsTokensAndUserRenewsTheGuestTokenAndSignOutForgetsThem() {
        // The password grant's answer; its swid is put into the profile path below, URL-encoded as
        // %7Bguest%7D.
        server.enqueue(MockResponse().setBody(
            """{"access_token":"guest-1","refresh_token":"refresh-1","expires_in":3600,"swid":"{guest}"}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"profile":{"swid":"{guest}","firstName":"Ana","ageBand":"ADULT"}}}"""))
        server.enqueue(MockResponse().setBody(
            """{"access_token":"guest-2","refresh_token":"refresh-2","expires_in":3600,"swid":"{guest}"}"""))
        // The refused login is answered with status 200 and an error body whose code is
        // AUTHORIZATION_CREDENTIALS, which the test expects to be reported as wrong credentials.
        server.enqueue(MockResponse().setBody("""{"error":{"errors":[{"code":"AUTHORIZATION_CREDENTIALS"}]}}"""))
        server.enqueue(MockResponse().setBody(
            """{"access_token":"guest-3","refresh_token":"refresh-3","expires_in":3600,"swid":"{guest}"}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"profile":{"swid":"{guest}","firstName":"Ana","ageBand":"ADULT"}}}"""))
        // Records each token the UserDataProvider is handed, so the test can check which access
        // token the user data was loaded with.
        val tokensSeen = mutableListOf<String>()
        val manager = authenticationManager(server, ssoEnabled = true, userData = UserDataProvider { baseProfile, token ->
            tokensSeen += token
            baseProfile
        })

        val login = manager.login("ana@example.org", "secret")
        assertTrue(login.isAuthenticated)
        // The username's @ is form-encoded as %40 in the password grant.
        assertTrue(server.takeRequest().body.readUtf8().contains("grant_type=password&client_id=PLAY-APP&username=ana%40example.org"))
        // the user's data comes from the guest's full profile
        assertEquals("/profile-service/v4/clients/PLAY-APP/guests/%7Bguest%7D/profile", server.takeRequest().path)
        assertTrue(manager.isUserAuthenticated)
        assertEquals("{guest}", manager.userSwid)
        assertEquals("ana@example.org", manager.userEmail)
        // One call so far, made with the access token the sign-in returned.
        assertEquals(listOf("guest-1"), tokensSeen)
        assertEquals("Ana", (manager.userData as UserBaseProfile).firstName)
        assertTrue((manager.userData as UserBaseProfile).isAdult)
        // a refused access token (401) is dropped; the next one comes by the refresh token
        manager.invalidateAuthToken("com.evtetec.android.guest")
        // After the invalidation the token is not reused: a refresh grant carrying refresh-1 from
        // the sign-in is sent, and the fresh guest-2 comes back.
        assertEquals("guest-2", manager.getAuthToken("com.evtetec.android.guest", "{guest}", false))
        assertTrue(server.takeRequest().body.readUtf8().contains("grant_type=refresh_token&client_id=PLAY-APP&refresh_token=refresh-1"))

        val refused = manager.login("ana@example.org", "wrong")
        assertFalse(refused.isAuthenticated)
        assertTrue(refused.hasWrongCredentials())

        // signed out of this app only, the shared account's refresh token signs it in again and loads the user's data
        manager.logoutCurrentApp()
        assertFalse(manager.isUserAuthenticated)
        assertNull(manager.userData)
        // With SSO enabled, signing out of this app only leaves the shared account's refresh
        // token, which loginWithRefreshToken spends on the fifth response before the sixth reloads
        // the profile.
        assertTrue(manager.isSSOAuthenticationRequired)
        assertEquals("guest-3", manager.loginWithRefreshToken().accessToken)
        assertTrue(manager.isUserAuthenticated)
        assertEquals("Ana", (manager.userData as UserBaseProfile).firstName)

        // A full logout also clears the SSO requirement, so no refresh token is left to sign in
        // with.
        manager.logout()
        assertFalse(manager.isUserAuthenticated)
        assertFalse(manager.isSSOAuthenticationRequired)
        assertNull(manager.userData)
        try {
            manager.getAuthToken("com.evtetec.android.guest", null, false)
            // Reached only if getAuthToken returns a token instead of throwing
            // AuthenticatorException.
            throw AssertionError("signed out")
        } catch (expected: AuthenticatorException) {
        }
    }
}

/** An AuthenticationManager whose sign-in and profile services are [server]'s, for the client PLAY-APP. */
internal fun authenticationManager(
    server: MockWebServer,
    httpApiClient: HttpApiClient = HttpApiClient(OkHttpClientAdapter(OkHttpClient())),
    ssoEnabled: Boolean = false,
    userData: UserDataProvider<UserBaseProfile> = UserDataProvider { baseProfile, _ -> baseProfile }
) = AuthenticationManager(RuntimeEnvironment.getApplication(),
    object : AuthEnvironment {
        // The authorization base; token requests go to /authz/token below it, as the OAuth client
        // test asserts.
        override fun getAuthzServiceUrl() = server.url("/authz").toString()
        override fun getAuthzClientId() = "PLAY-APP"
        // The trailing slash lets the profile path v4/clients/... be appended under
        // /profile-service/.
        override fun getProfileServiceBaseUrl() = server.url("/profile-service/").toString()
    },
    object : AuthConfig {
        override fun getJwtValue() = ""
        // False unless a test passes ssoEnabled, as the sign-in test does.
        override fun isSSOEnabled() = ssoEnabled
    },
    httpApiClient,
    userData)
