package app.hook

import kotlin.jvm.internal.Ref
import t7.c_2
import v7.d_2

class DisposableHolderConsumer<T : Any>(private val disposableHolder: Ref.ObjectRef<c_2?>) : d_2<T> {
    override fun accept(t: T) {
        // Does nothing while the holder is still null, such as a value arriving before assignment.
        disposableHolder.element?.b()
    }
}
