/*
 * OkHttpClient.Builder extensions that each add an application interceptor. Each interceptor
 * copies the outgoing request, adds fixed headers, and rebuilds it through New Relic's
 * OkHttp3Instrumentation before passing it down the chain. They are chained in ChildAuthLibModule,
 * so every request sent by that client carries all of these headers.
 */
package com.evtetec.wdpro.childauthentication.service.rest

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

internal fun OkHttpClient.Builder.addAuthentication(childAuthProvider: ChildAuthProvider): OkHttpClient.Builder =
    addInterceptor(
        Interceptor { chain ->
            val newRequestBuilder = chain.request().newBuilder()
                .addHeader("Authorization", "BEARER ${childAuthProvider.authToken}")

            chain.proceed(OkHttp3Instrumentation.build(newRequestBuilder))
        }
    )

/**
 * The header value is the CacheControl string for no-cache plus no-store, which asks caches
 * neither to reuse nor to keep the response.
 */
internal fun OkHttpClient.Builder.addCacheControl(): OkHttpClient.Builder =
    addInterceptor(
        Interceptor { chain ->
            val newRequestBuilder = chain.request().newBuilder()
                .addHeader(
                    "cache-control",
                    CacheControl.Builder().noCache().noStore().build().toString()
                )

            chain.proceed(OkHttp3Instrumentation.build(newRequestBuilder))
        }
    )

/**
 * Declares JSON as both the accepted response type and the request body type, matching the Gson
 * converter on the Retrofit client.
 */
internal fun OkHttpClient.Builder.addContent(): OkHttpClient.Builder =
    addInterceptor(
        Interceptor { chain ->
            val newRequestBuilder = chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")

            chain.proceed(OkHttp3Instrumentation.build(newRequestBuilder))
        }
    )
