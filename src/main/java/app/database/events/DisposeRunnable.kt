/*
 * Dispose action that undoes one of two listener registrations, chosen by the listener's runtime
 * type. A local listener is removed from its nullable local data listener, and a source event
 * listener is unregistered through the service.
 */
package app.database.events

/**
 * Each public constructor pairs a payload type with a listener type, and run() relies on that
 * pairing for its casts.
 */
internal class DisposeRunnable private constructor(
    private val owner: BaseFirebaseService,
    private val payload: Any?,
    private val listener: Any
) : io.reactivex.functions.Action {
    constructor(
        owner: BaseFirebaseService,
        payload: BaseFirebaseService.LocalDataListener?,
        listener: BaseFirebaseService.LocalListener
    ) : this(
        owner,
        payload,
        listener as Any
    )

    constructor(
        owner: BaseFirebaseService,
        payload: DatabaseSource,
        listener: BaseFirebaseService.SourceEventListener
    ) : this(
        owner,
        payload,
        listener as Any
    )

    override fun run() {
        when (listener) {
            is BaseFirebaseService.LocalListener -> {
                (payload as BaseFirebaseService.LocalDataListener?)?.removeLocalListener(listener)
            }
            is BaseFirebaseService.SourceEventListener -> {
                BaseFirebaseService.unregisterSourceEventListener(owner, payload as DatabaseSource, listener)
            }
        }
    }
}
