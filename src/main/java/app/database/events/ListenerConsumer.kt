/*
 * Hands the new Disposable, with every captured subscription parameter including both shared
 * emitter references, to BaseFirebaseService.onSourceSubscribed. The work therefore happens at
 * subscribe time, not when the consumer is built.
 */
package app.database.events

import com.google.firebase.database.DatabaseReference
import kotlin.jvm.internal.Ref
import L7.c_2

/**
 * Passes the subscription together with its parameters on to the service.
 */
internal class ListenerConsumer constructor(
    private val source: DatabaseSource,
    private val query: c_2,
    private val timestamp: Long,
    private val owner: BaseFirebaseService,
    private val emitter: Ref.ObjectRef<Any?>,
    private val useCache: Boolean,
    private val listener: BaseFirebaseService.SourceListener,
    private val resultEmitter: Ref.ObjectRef<Any?>,
    private val reference: DatabaseReference
) : io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {

    /**
     * Each subscription makes its own call here, with its own disposable.
     */
    override fun accept(disposable: io.reactivex.disposables.Disposable) {
        BaseFirebaseService.onSourceSubscribed(
            source,
            query,
            timestamp,
            owner,
            emitter,
            useCache,
            listener,
            resultEmitter,
            reference,
            disposable
        )
    }
}
