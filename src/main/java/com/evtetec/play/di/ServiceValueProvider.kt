package com.evtetec.play.di

import availability.SegmentStore
import com.evtetec.wdpro.httpclient.Decoder

/**
 * The service module's values: 0 the HTTP client's decoder (Gson), 1 SegmentStore.
 */
@Suppress("UNCHECKED_CAST")
class ServiceValueProvider<T>(private val module: ServiceModule, private val kind: Int) : javax.inject.Provider<T> {

    override fun get(): T = (if (kind == 0) Decoder.GsonDecoder() else SegmentStore()) as T
}
