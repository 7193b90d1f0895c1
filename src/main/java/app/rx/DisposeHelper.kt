package app.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

object DisposeHelper {
    /** Takes the disposable the holder keeps out of the container, which disposes it. */
    @JvmStatic
    fun runDisposeAction(container: CompositeDisposable, holder: Ref.ObjectRef<Any?>) {
        (holder.element as? Disposable)?.let { container.remove(it) }
    }
}
