package com.evtetec.wdpro.mblecore.common

import com.evtetec.wdpro.httpclient.Interceptor
import com.evtetec.wdpro.httpclient.Request
import com.evtetec.wdpro.httpclient.Response

/**
 * Sends the guest's token (from [getToken], read for every request) with the VMMS requests.
 */
abstract class MbleAuthInterceptor : Interceptor {

    abstract fun getToken(): String

    override fun intercept(request: Request<*>) {
        request.putHeader("Authorization", "BEARER ${getToken()}")
    }

    override fun interceptResponse(statusCode: Int) = false

    override fun intercept(response: Response<*>) {}

    override fun shouldRetryRequest() = false
}
