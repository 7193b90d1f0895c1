package com.evtetec.wdpro.locationservices.location_regions.domain.common

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A use case whose work runs on the IO dispatcher. Invoking it throws only on cancellation: any
 * other exception from execute comes back as Result.Error.
 */
abstract class BaseIOUseCase<in P, out R> {

    suspend operator fun invoke(parameters: P): Result<R, Exception> =
        try {
            Result.Success(withContext(Dispatchers.IO) { execute(parameters) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(e)
        }

    abstract suspend fun execute(parameters: P): R
}
