/*
 * Does the same as BreadcrumbErrorMapper: it rethrows each incoming error inside a
 * CompositeException together with the breadcrumb held from construction.
 */
package app.download

import app.result.BreadcrumbException
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function

class BreadcrumbErrorMapperAlt(private val breadcrumb: BreadcrumbException) :
    Function<Throwable, Nothing> {
    override fun apply(error: Throwable): Nothing {
        throw CompositeException(error, breadcrumb);
    }
}
