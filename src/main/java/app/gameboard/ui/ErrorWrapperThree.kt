/*
 * Always throws a CompositeException pairing the incoming error with the stored breadcrumb, so
 * apply never yields R.
 */
package app.gameboard.ui

import app.result.Breadcrumb

class ErrorWrapperThree<T : Throwable, R>(private val failureInfo: Breadcrumb.ComplexBreadcrumb) :
    io.reactivex.functions.Function<T, R> {

    override fun apply(error: T): R {
        throw io.reactivex.exceptions.CompositeException(error, failureInfo)
    }
}
