/*
 * RxJava resume function that never recovers: it rethrows the error bundled with the breadcrumb,
 * so the stream still ends in error.
 */
package beacon

import app.result.Breadcrumb
import io.reactivex.ObservableSource
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function

class CompositeErrorMapper<T>(private val breadcrumb: Breadcrumb): Function<Throwable, ObservableSource<T>> {
    override fun apply(error: Throwable): ObservableSource<T> {
        throw CompositeException(error, breadcrumb)
    }
}
