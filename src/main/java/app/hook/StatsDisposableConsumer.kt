package app.hook

import kotlin.jvm.internal.Ref
import t7.c_2
import v7.d_2

class StatsDisposableConsumer<T : Any>(private val disposableHolder: Ref.ObjectRef<c_2?>) : d_2<T> {
    override fun accept(t: T) {
        // Safe call: a value that comes before the holder is assigned finds null and skips b().
        disposableHolder.element?.b()
    }
}
