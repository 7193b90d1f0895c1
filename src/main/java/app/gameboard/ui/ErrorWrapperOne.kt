/*
 * Rx error mapper that never returns: apply always throws a CompositeException holding the error
 * and the breadcrumb.
 */
package app.gameboard.ui

import app.result.Breadcrumb

class ErrorWrapperOne<T : Throwable, R>(private val failureInfo: Breadcrumb.ComplexBreadcrumb) :
    io.reactivex.functions.Function<T, R> {
        override fun apply(error: T): R {
            throw io.reactivex.exceptions.CompositeException(error, failureInfo)
        }
}
