package app.playfile

import app.result.Breadcrumb

/**
 * Never returns; rethrows every error wrapped with the breadcrumb captured when the chain was
 * built.
 */
class BreadcrumbErrorMapper<T, R>(private val breadcrumb: Breadcrumb) : v7.j_2<Throwable, R> {
    override fun apply(throwable: Throwable): R {
        throw u7.a_2(throwable, breadcrumb)
    }
}
