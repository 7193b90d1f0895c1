/*
 * Never returns: any error is thrown again inside a CompositeException together with the
 * breadcrumb held since construction.
 */
package app.asset

import app.result.Breadcrumb
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function

class ReferencedAssetErrorMapper<T, R>(private val source: Breadcrumb) : Function<Throwable, R> {
    override fun apply(error: Throwable): R = throw CompositeException(error, source)
}
