/*
 * Ignores each value it receives and disposes the Disposable in the shared holder, if one is set
 * yet.
 */
package app.hook

import kotlin.jvm.internal.Ref
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class DisposableHolderConsumer<T : Any>(private val disposableHolder: Ref.ObjectRef<Disposable?>) : Consumer<T> {
    override fun accept(t: T) {
        disposableHolder.element?.dispose()
    }
}
