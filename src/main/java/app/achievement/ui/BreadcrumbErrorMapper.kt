package app.achievement.ui

import app.result.Breadcrumb
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function

/**
 * Rethrows a stream error together with the breadcrumb recorded where the stream was set up.
 */
internal class BreadcrumbErrorMapper<T, R>(private val breadcrumb: Breadcrumb) : Function<Throwable, T> {

  /**
   * Never returns; every error becomes a CompositeException of the original error followed by the
   * breadcrumb.
   */
  override fun apply(throwable: Throwable): T {
    throw CompositeException(throwable, breadcrumb)
  }
}
