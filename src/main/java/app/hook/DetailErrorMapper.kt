package app.hook

import app.result.Breadcrumb
import u7.a_2
import v7.j_2

class DetailErrorMapper<T : Any, R : Any>(private val breadcrumb: Breadcrumb) : j_2<T, R> {
    override fun apply(t: T): R {
        val error = t as Throwable
        // Any value that is not a Throwable fails the cast before the wrap.
        throw a_2(error, breadcrumb)
    }
}
