package about

import errors.BreadcrumbException
import app.result.Breadcrumb
import v7.j_2

// Rethrows every upstream error wrapped together with the breadcrumb it belongs to.
class ErrorMapper<T, R>(private val errorSpec: Breadcrumb) : j_2<Throwable, R> {

    /**
     * Never returns normally; the R return type only satisfies the interface.
     */
    override fun apply(error: Throwable): R {
        throw BreadcrumbException(error, errorSpec)
    }
}
