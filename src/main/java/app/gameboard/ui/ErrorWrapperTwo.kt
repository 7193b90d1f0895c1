/*
 * Rx mapper whose apply always rethrows the error bundled with its breadcrumb in a
 * CompositeException.
 */
package app.gameboard.ui

import app.result.Breadcrumb

class ErrorWrapperTwo<T : Throwable, R>(private val failureInfo: Breadcrumb.ComplexBreadcrumb) :
    io.reactivex.functions.Function<T, R> {
    override fun apply(error: T): R {
        throw io.reactivex.exceptions.CompositeException(error, failureInfo)
    }
}
