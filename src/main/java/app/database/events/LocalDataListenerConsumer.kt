package app.database.events

/**
 * Adds the listener to the local data listener when subscribed.
 */
internal class LocalDataListenerConsumer constructor(
    private val localDataListener: BaseFirebaseService.LocalDataListener,
    private val listener: BaseFirebaseService.LocalEventListener
) : v7.d_2<t7.c_2> {

    /**
     * Runs on each subscription and ignores the disposable. The listener is added every time this
     * runs.
     */
    override fun accept(disposable: t7.c_2) {
        localDataListener.addEventListener(listener)
    }
}
