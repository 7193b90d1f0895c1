package app.result

/**
 * The outcome of one use case run: its data, or the exception it failed with.
 */
sealed class UseCaseResult<out T> {
    data class Success<out T>(val data: T) : UseCaseResult<T>()
    data class Failure(val exception: Exception) : UseCaseResult<Nothing>()
}
