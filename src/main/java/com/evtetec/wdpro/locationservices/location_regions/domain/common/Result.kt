package com.evtetec.wdpro.locationservices.location_regions.domain.common

/**
 * Outcome of a use case: the data it produced, or the error that stopped it.
 */
sealed class Result<out T, out E> {

    data class Success<out T>(val data: T) : Result<T, Nothing>()

    data class Error<out E>(val error: E) : Result<Nothing, E>()
}

/**
 * Keeps a success as it is and converts the error of a failure.
 */
inline fun <T, E, F> Result<T, E>.mapError(transform: (E) -> F): Result<T, F> =
    when (this) {
        is Result.Success -> this
        is Result.Error -> Result.Error(transform(error))
    }
