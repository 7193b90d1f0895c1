package app.gameboard.ui

import app.result.Breadcrumb

class ErrorWrapperOne<T : Throwable, R>(private val failureInfo: Breadcrumb.ComplexBreadcrumb) :
    v7.j_2<T, R> {
        /**
         * Never returns: always throws the error wrapped with the stored breadcrumb.
         */
        override fun apply(error: T): R {
            throw u7.a_2(error, failureInfo)
        }
}
