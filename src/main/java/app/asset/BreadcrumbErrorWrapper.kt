package app.asset

import app.result.Breadcrumb

class BreadcrumbErrorWrapper<T, R>(private val breadcrumb: Breadcrumb) : v7.j_2<Throwable, R> {

    /**
     * Never returns normally; every error is rethrown wrapped with the breadcrumb.
     */
    override fun apply(error: Throwable): R {
        throw u7.a_2(error, breadcrumb)
    }
}
