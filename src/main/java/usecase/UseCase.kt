package usecase

import app.result.UseCaseResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A piece of the app's work that runs on its dispatcher and gives one result for its parameters.
 */
abstract class UseCase<in P, out R>(protected val coroutineDispatcher: CoroutineDispatcher) {
    abstract suspend fun execute(parameters: P): R

    /** Runs execute, its result or the exception it threw wrapped; a cancellation is thrown on. */
    suspend operator fun invoke(parameters: P): UseCaseResult<R> =
        try {
            UseCaseResult.Success(execute(parameters))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            UseCaseResult.Failure(e)
        }
}
