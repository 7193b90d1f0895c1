/*
 * Casts its input to Throwable, then always throws it with the breadcrumb as a CompositeException.
 */
package app.playfile

import app.result.Breadcrumb

class PlayfileLoadErrorMapper<T, R>(private val breadcrumb: Breadcrumb) : io.reactivex.functions.Function<T, R> {
    override fun apply(throwable: T & Any): R & Any {
        throw io.reactivex.exceptions.CompositeException(throwable as Throwable, breadcrumb)
    }
}
