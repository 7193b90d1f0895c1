/*
 * Rx function that never returns a value; it wraps its Throwable input and the stored breadcrumb
 * together in a thrown CompositeException.
 */
package app.playfile

import app.result.Breadcrumb
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
class BreadcrumbErrorMapperCopy<T, R>(private val breadcrumb : Breadcrumb) : Function<T, R> {

    override fun apply(t: T & Any): R & Any {
        throw CompositeException(t as Throwable, breadcrumb)
    }
}
