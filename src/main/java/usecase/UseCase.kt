package usecase

import kotlinx.coroutines.CoroutineDispatcher

/**
 * A piece of the app's work that runs on its dispatcher and gives one result for its parameters.
 */
abstract class UseCase<in P, out R>(protected val coroutineDispatcher: CoroutineDispatcher) {
    abstract suspend fun execute(parameters: P): R
}
