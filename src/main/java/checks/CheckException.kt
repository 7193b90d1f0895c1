package checks

/**
 * A failed check, with its message and a code telling the kind of check.
 */
class CheckException(message: String, val code: Int) : IllegalStateException(message)
