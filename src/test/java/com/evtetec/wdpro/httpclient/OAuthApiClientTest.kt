/*
 * Drives OAuthApiClient against a MockWebServer that answers requests in the order its responses
 * are queued. The test checks that the public token is fetched once and then reused, that a 401
 * makes the client fetch a new token and repeat the call, and that an error response is decoded
 * into the type passed to withErrorPayload. Requests are read back with takeRequest in the order
 * they were sent.
 */
package com.evtetec.wdpro.httpclient

import com.evtetec.wdpro.httpclient.authentication.authenticationManager
import com.evtetec.wdpro.httpclient.authentication.model.ServiceError
import com.squareup.okhttp.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OAuthApiClientTest {

    /**
     * Decoded by Gson from the {"text":...} bodies, and also sent as the POST body below.
     */
    class Greeting(val text: String)

    /**
     * Extends ServerError so that getServiceError can hand it back from the exception; error is
     * filled from the "error" object of the 400 body.
     */
    class Failure : ServerError() {
        var error: ServiceError? = null
    }

    private val server = MockWebServer()

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun publicTokenIsFetchedOnceRenewedAfter401AndErrorsComeBackDecoded() {
        // Responses are served in this exact order: token, greeting, 401, token, greeting, 400.
        // One extra or missing call shifts every later answer.
        server.enqueue(MockResponse().setBody("""{"access_token":"public-1","expires_in":3600}"""))
        server.enqueue(MockResponse().setBody("""{"text":"hello"}"""))
        server.enqueue(MockResponse().setResponseCode(401).setBody("{}"))
        server.enqueue(MockResponse().setBody("""{"access_token":"public-2","expires_in":3600}"""))
        server.enqueue(MockResponse().setBody("""{"text":"again"}"""))
        server.enqueue(MockResponse().setResponseCode(400).setBody(
            """{"error":{"errors":[{"code":"INVALID_VALUE","inputName":"name"}]}}"""))
        val adapter = OkHttpClientAdapter(OkHttpClient())
        // The same adapter serves both the API calls and the HttpApiClient the authentication
        // manager uses for token requests, so both reach this server.
        val client = OAuthApiClient(adapter, Decoder.GsonDecoder(), authenticationManager(server, HttpApiClient(adapter)))
        val base = server.url("/api").toString()

        val greeting = client.get(base, Greeting::class.java).withPublicAuthentication()
            .appendEncodedPath("greetings").appendPath("a b").withParam("lang", "en").acceptsJson().execute()
        assertEquals("hello", greeting.payload.text)
        val token = server.takeRequest()
        assertEquals("/authz/token", token.path)
        // The public token is a client_credentials grant for the client id PLAY-APP set by the
        // authenticationManager helper.
        assertTrue(token.body.readUtf8().contains("grant_type=client_credentials&client_id=PLAY-APP"))
        val first = server.takeRequest()
        assertEquals("/api/greetings/a%20b?lang=en", first.path)
        assertEquals("BEARER public-1", first.getHeader("Authorization"))

        // This call reuses public-1, is refused with 401, then /authz/token is requested and the
        // call is repeated with public-2, as the next three requests show.
        val again = client.get(base, Greeting::class.java).withPublicAuthentication().execute()
        assertEquals("again", again.payload.text)
        assertEquals("BEARER public-1", server.takeRequest().getHeader("Authorization"))
        assertEquals("/authz/token", server.takeRequest().path)
        assertEquals("BEARER public-2", server.takeRequest().getHeader("Authorization"))

        try {
            client.post(base, Greeting::class.java).withPublicAuthentication().withBody(Greeting("x"))
                .setJsonContentType().withErrorPayload(Failure::class.java).execute()
            // Reached only if execute returns instead of throwing on the 400.
            fail()
        } catch (e: UnSuccessStatusException) {
            assertEquals(400, e.statusCode)
            val failure = e.getServiceError<Failure>()
            assertEquals("name", failure.error!!.getErrorByCode("INVALID_VALUE").inputName)
            // "Client Error" is the reason phrase MockWebServer puts in the status line for a 400
            // set with setResponseCode.
            assertEquals("Client Error", failure.errorMessage)
        }
        // Read after the exception, since takeRequest returns requests in order; the body is the
        // Greeting serialized as JSON.
        assertEquals("""{"text":"x"}""", server.takeRequest().body.readUtf8())
    }
}
