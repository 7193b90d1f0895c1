package app.hook

import kotlin.jvm.internal.Ref
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class StatsDisposableConsumer<T : Any>(private val disposableHolder: Ref.ObjectRef<Disposable?>) : Consumer<T> {
    override fun accept(t: T) {
        // Safe call: a value that comes before the holder is assigned finds null and skips dispose().
        disposableHolder.element?.dispose()
    }
}
