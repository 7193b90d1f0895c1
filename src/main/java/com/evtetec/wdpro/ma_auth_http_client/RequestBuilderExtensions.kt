package com.evtetec.wdpro.ma_auth_http_client

import com.evtetec.wdpro.httpclient.HttpApiClient.RequestBuilder
import com.evtetec.wdpro.httpclient.Interceptor

/**
 * The interceptor sees the request before it is sent and the response that comes back.
 */
fun <T> RequestBuilder<T>.setInterceptor(interceptor: Interceptor): RequestBuilder<T> =
    withInterceptor(interceptor)

/**
 * Sends and accepts JSON.
 */
fun <T> RequestBuilder<T>.asJson(): RequestBuilder<T> = acceptsJson().setJsonContentType()
