/*
 * Attaches exception to cause through Throwable.addSuppressed, so it shows up among the cause's
 * suppressed exceptions.
 */
package exceptions

import compat.ExceptionSupport

internal open class SuppressedExceptionAdder : ExceptionSupport() {
    override fun addSuppressedException(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
