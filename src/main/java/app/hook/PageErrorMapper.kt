/*
 * Never returns normally: the input is cast to Throwable and rethrown in a CompositeException
 * alongside the Breadcrumb.
 */
package app.hook

import app.result.Breadcrumb
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function

class PageErrorMapper<T : Any, R : Any>(private val breadcrumb: Breadcrumb) : Function<T, R> {
    override fun apply(t: T): R {
        val error = t as Throwable
        throw CompositeException(error, breadcrumb)
    }
}
