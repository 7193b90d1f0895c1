package errors

/**
 * Data that a read needs is missing or unusable.
 */
sealed class DataException(message: String) : Exception(message) {
    /** The data asked for does not exist. */
    class NotFound(message: String) : DataException(message)
}
