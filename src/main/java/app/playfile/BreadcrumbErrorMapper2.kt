package app.playfile

import app.result.Breadcrumb
import app.rx.CompositeException
import app.rx.Function

class BreadcrumbErrorMapper2<T, R>(private val breadcrumb : Breadcrumb) : Function<T, R> {

    override fun apply(t: T): R {
        // This never returns: t must be a Throwable and is rethrown with the breadcrumb.
        throw CompositeException(t as Throwable, breadcrumb)
    }
}
