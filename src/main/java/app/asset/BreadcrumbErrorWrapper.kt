/*
 * Rethrows a stream error combined with a breadcrumb as a CompositeException.
 */
package app.asset

import app.result.Breadcrumb

class BreadcrumbErrorWrapper<T, R>(private val breadcrumb: Breadcrumb) : io.reactivex.functions.Function<Throwable, R> {

    override fun apply(error: Throwable): R {
        throw io.reactivex.exceptions.CompositeException(error, breadcrumb)
    }
}
