/*
 * Never returns: it casts the input to Throwable and throws it inside a CompositeException
 * together with the stored Breadcrumb.
 */
package app.hook

import app.result.Breadcrumb
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function

class BreadcrumbErrorMapper<T : Any, R : Any>(private val breadcrumb: Breadcrumb) : Function<T, R> {
    override fun apply(t: T): R {
        val error = t as Throwable
        throw CompositeException(error, breadcrumb)
    }
}
