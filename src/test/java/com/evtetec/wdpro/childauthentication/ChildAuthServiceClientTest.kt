/*
 * Robolectric test of the child-authorization client built through ChildAuthLibModule's provider
 * chain, from OkHttp with the token provider to Retrofit with the environment's base URL, against
 * a LocalBackend. Canned responses answer the approval check and the resend. The test checks the
 * parsed approval state, the recorded request's "bu" query and its Authorization and Accept
 * headers, and that an error body from the resend is parsed into its error codes.
 */
package com.evtetec.wdpro.childauthentication

import backend.LocalBackend
import com.evtetec.wdpro.childauthentication.service.business.ApprovalState
import com.evtetec.wdpro.childauthentication.service.di.ChildAuthEnvironment
import com.evtetec.wdpro.childauthentication.service.di.ChildAuthLibModule
import com.evtetec.wdpro.childauthentication.service.rest.ChildAuthProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChildAuthServiceClientTest {

    /**
     * A fresh backend is started for each test instance and stopped in tearDown.
     */
    private val backend = LocalBackend().start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun checksApprovalAndResendsNoticeWithTheChildToken() = runBlocking {
        // The path holds the swid "{child}" with its braces percent-encoded, as the client's
        // request sends it.
        backend.put("/child-auth-svc/authorization/%7Bchild%7D",
            """{"data":{"state":"AUTHORIZATION_PARENTAL_CONSENT_REQUIRED","parentEmail":"p@example.org","okToResendEmail":true}}""")
        // The resend reply carries only an errorCode list, with the HTTP code 429 given inside the
        // body.
        backend.put("/child-auth-svc/authorization/%7Bchild%7D/app/client/resendNotification",
            """{"errorCode":[{"httpErrorCode":429,"code":"TOO_MANY","message":"later"}]}""")
        val module = ChildAuthLibModule()
        val provider = object : ChildAuthProvider {
            override val authToken = "child-token"
            override val swid = "{child}"
        }
        val env = object : ChildAuthEnvironment {
            override val childAuthBaseUrl = backend.url("/")
            override val oneIdClientId = "client"
            override val childAuthBusinessUnit = "bu1"
        }
        // Each provider feeds the next: the token provider into OkHttp, OkHttp and the environment
        // into Retrofit, and Retrofit into the client.
        val client = module.providesChildAuthenticationServiceClient(module.providesRetrofit(module.providesOkHttp(provider), env))

        val status = client.checkParentalApprovalStatus(provider.swid, env.childAuthBusinessUnit)
        assertEquals(ApprovalState.AUTHORIZATION_PARENTAL_CONSENT_REQUIRED, status.data!!.state)
        assertTrue(status.data!!.okToResendEmail)
        repeat(2) { backend.server.takeRequest() } // the two PUTs above
        // The backend records requests in order, so after skipping the two set-up requests this is
        // the approval check.
        val check = backend.server.takeRequest()
        assertEquals("bu1", check.requestUrl!!.queryParameter("bu"))
        // The Authorization header is "BEARER " followed by the provider's authToken.
        assertEquals("BEARER child-token", check.getHeader("Authorization"))
        assertEquals("application/json", check.getHeader("Accept"))

        val resend = client.resendParentNotification(provider.swid, env.oneIdClientId, env.childAuthBusinessUnit)
        // The error body is parsed, not thrown, and its single error code is TOO_MANY.
        assertEquals("TOO_MANY", resend.errorCode!!.single().code)
    }
}
