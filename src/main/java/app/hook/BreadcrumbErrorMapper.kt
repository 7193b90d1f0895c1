package app.hook

import app.result.Breadcrumb
import u7.a_2
import v7.j_2

class BreadcrumbErrorMapper<T : Any, R : Any>(private val breadcrumb: Breadcrumb) : j_2<T, R> {
    override fun apply(t: T): R {
        val error = t as Throwable
        // Never returns a value; wraps the error with its breadcrumb and rethrows.
        throw a_2(error, breadcrumb)
    }
}
