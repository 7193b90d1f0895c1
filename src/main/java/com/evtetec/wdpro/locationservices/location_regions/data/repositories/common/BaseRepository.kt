/*
 * A repository turns an input into a FetchOperation, which is a deferred fetch: its body runs only
 * when fetch() is called.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface BaseRepository<I, O> {

    suspend fun request(input: I): FetchOperation<O>

    class FetchOperation<O>(
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
        val fetchBody: suspend CoroutineScope.() -> O
    ) {

        // withContext switches to the given dispatcher (IO by default), runs fetchBody there and
        // hands its result back to the caller.
        suspend fun fetch() = withContext(dispatcher, fetchBody)

    }

}
