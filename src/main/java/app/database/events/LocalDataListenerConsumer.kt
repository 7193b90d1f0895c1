package app.database.events

/**
 * Adds the listener to the local data listener when subscribed.
 */
internal class LocalDataListenerConsumer constructor(
    private val localDataListener: BaseFirebaseService.LocalDataListener,
    private val listener: BaseFirebaseService.LocalEventListener
) : io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {

    /**
     * Runs on each subscription and ignores the disposable. The listener is added every time this
     * runs.
     */
    override fun accept(disposable: io.reactivex.disposables.Disposable) {
        localDataListener.addEventListener(listener)
    }
}
