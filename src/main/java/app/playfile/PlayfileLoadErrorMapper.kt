package app.playfile

import app.result.Breadcrumb

class PlayfileLoadErrorMapper<T, R>(private val breadcrumb: Breadcrumb) : v7.j_2<T, R> {
    override fun apply(throwable: T): R {
        // Input is cast to Throwable; a non-Throwable value fails with ClassCastException before
        // wrapping.
        throw u7.a_2(throwable as Throwable, breadcrumb)
    }
}
