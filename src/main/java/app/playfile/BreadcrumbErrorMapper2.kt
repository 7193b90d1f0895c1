/*
 * Rx mapping function that always throws: it casts its input to a Throwable and rethrows it in a
 * CompositeException with the breadcrumb.
 */
package app.playfile

import app.result.Breadcrumb
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
class BreadcrumbErrorMapper2<T, R>(private val breadcrumb : Breadcrumb) : Function<T, R> {

    override fun apply(t: T & Any): R & Any {
        throw CompositeException(t as Throwable, breadcrumb)
    }
}
