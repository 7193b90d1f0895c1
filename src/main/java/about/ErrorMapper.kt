package about

import io.reactivex.exceptions.CompositeException
import app.result.Breadcrumb
import io.reactivex.functions.Function
// Rethrows every upstream error wrapped together with the breadcrumb it belongs to.
class ErrorMapper<T, R>(private val errorSpec: Breadcrumb) : Function<Throwable, R> {

    /**
     * Never returns normally; the R return type only satisfies the interface.
     */
    override fun apply(error: Throwable): R {
        throw CompositeException(error, errorSpec)
    }
}
