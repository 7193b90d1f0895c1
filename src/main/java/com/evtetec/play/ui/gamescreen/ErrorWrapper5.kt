/*
 * apply never returns: it rethrows the received value, cast to Throwable, together with the
 * breadcrumb as one CompositeException.
 */
package com.evtetec.play.ui.gamescreen

import app.result.Breadcrumb
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.functions.Function

class ErrorWrapper5<T : Any, R : Any>(private val breadcrumb: Breadcrumb) : Function<T, R> {
    override fun apply(t: T): R {
        throw CompositeException(t as Throwable, breadcrumb)
    }
}
