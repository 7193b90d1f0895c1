package app.hook

import kotlin.jvm.internal.Ref
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class PageDisposableConsumer<T : Any>(private val disposableHolder: Ref.ObjectRef<Disposable?>) : Consumer<T> {
    override fun accept(t: T) {
        // Calls dispose() only once the holder is set; earlier values skip it.
        disposableHolder.element?.dispose()
    }
}
