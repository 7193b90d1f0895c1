package app.inject

/**
 * Supplies an object on each call, the way an injected provider does.
 */
interface ObjectSupplier {
    fun get(): Any?
}
