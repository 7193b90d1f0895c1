package app.hook

import kotlin.jvm.internal.Ref
import t7.c_2
import v7.d_2

class PageDisposableConsumer<T : Any>(private val disposableHolder: Ref.ObjectRef<c_2?>) : d_2<T> {
    override fun accept(t: T) {
        // Calls b() only once the holder is set; earlier values skip it.
        disposableHolder.element?.b()
    }
}
