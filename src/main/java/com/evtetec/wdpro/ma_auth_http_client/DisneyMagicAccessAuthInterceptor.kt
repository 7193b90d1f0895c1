/*
 * Adds the guest's bearer token to each outgoing request; responses pass untouched, with no status
 * code taken up and no retry asked for.
 */
package com.evtetec.wdpro.ma_auth_http_client

import com.evtetec.wdpro.httpclient.Interceptor
import com.evtetec.wdpro.httpclient.Request
import com.evtetec.wdpro.httpclient.Response
import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuth

/**
 * Sends the signed-in guest's access token with every request.
 */
class DisneyMagicAccessAuthInterceptor(private val auth: DisneyMagicAccessAuth) : Interceptor {

    override fun intercept(request: Request<*>) {
        // The token is read at send time, so a renewed token is used without rebuilding the
        // interceptor.
        request.putHeader(AUTHORIZATION_HEADER, "BEARER ${auth.accessToken}")
    }

    override fun interceptResponse(statusCode: Int): Boolean = false

    override fun intercept(response: Response<*>) = Unit

    override fun shouldRetryRequest(): Boolean = false

    private companion object {
        const val AUTHORIZATION_HEADER = "Authorization"
    }
}
