/*
 * Works like BreadcrumbErrorMapper: it casts the input to Throwable and throws a
 * CompositeException pairing it with its Breadcrumb.
 */
package app.hook

import app.result.Breadcrumb
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function

class DetailErrorMapper<T : Any, R : Any>(private val breadcrumb: Breadcrumb) : Function<T, R> {
    override fun apply(t: T): R {
        val error = t as Throwable
        throw CompositeException(error, breadcrumb)
    }
}
