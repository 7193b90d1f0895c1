/*
 * Rethrows every error wrapped with the given breadcrumb in a CompositeException, so errors still
 * propagate downstream.
 */
package app.notification2

import app.result.Breadcrumb
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function

public class SingleErrorMapper(private val breadcrumb: Breadcrumb) : Function<Throwable, Nothing> {

    override fun apply(t: Throwable): Nothing {
        throw CompositeException(t, breadcrumb)
    }

}
