package app.tasks

/**
 * A failed background task: the task error type and the exception it failed with.
 */
class TaskError(val errorCode: Int, cause: Throwable) : Exception(cause)
