/*
 * On disposal, detaches the event listener from the local data listener, then completes the
 * emitter the shared reference holds, if it holds one.
 */
package app.database.events

import kotlin.jvm.internal.Ref

internal class DisposeLocalListenerRunnable constructor(
    private val owner: BaseFirebaseService,
    private val localDataListener: BaseFirebaseService.LocalDataListener,
    private val listener: BaseFirebaseService.LocalEventListener,
    private val emitter: Ref.ObjectRef<out io.reactivex.ObservableEmitter<*>?>
) : io.reactivex.functions.Action {

    override fun run() {
        localDataListener.removeEventListener(listener)
        emitter.element?.onComplete()
    }
}
