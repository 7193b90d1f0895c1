package com.evtetec.wdpro.locationservices.location_regions.domain.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A use case whose work runs on the IO dispatcher. Invoking it never throws: any exception from
 * execute comes back as Result.Error.
 */
abstract class BaseIOUseCase<in P, out R> {

    suspend operator fun invoke(parameters: P): Result<R, Exception> =
        try {
            Result.Success(withContext(Dispatchers.IO) { execute(parameters) })
        } catch (e: Exception) {
            Result.Error(e)
        }

    abstract suspend fun execute(parameters: P): R
}
