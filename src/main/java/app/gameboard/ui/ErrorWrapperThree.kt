package app.gameboard.ui

import app.result.Breadcrumb

class ErrorWrapperThree<T : Throwable, R>(private val failureInfo: Breadcrumb.ComplexBreadcrumb) :
    v7.j_2<T, R> {

    /**
     * Never returns: always throws, wrapping the error with the breadcrumb.
     */
    override fun apply(error: T): R {
        throw u7.a_2(error, failureInfo)
    }
}
