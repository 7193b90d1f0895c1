/*
 * Swaps nothing in; the error is rethrown bundled with the breadcrumb in a CompositeException.
 */
package app.playfile

import app.result.Breadcrumb

class DuplicateTagErrorMapper<T, R>(private val breadcrumb: Breadcrumb) : io.reactivex.functions.Function<Throwable, R> {
    override fun apply(throwable: Throwable): R {
        throw io.reactivex.exceptions.CompositeException(throwable, breadcrumb)
    }
}
