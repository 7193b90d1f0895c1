package compat

/**
 * How a platform attaches a suppressed exception to its cause (exceptions.SuppressedExceptionAdder
 * uses Throwable.addSuppressed).
 */
abstract class ExceptionSupport {
    abstract fun addSuppressedException(cause: Throwable, exception: Throwable)
}
