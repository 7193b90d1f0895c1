package app.database.events

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.ValueEventListener

/**
 * The base of the repositories that read the Firebase database. Their listeners are registered on
 * a [DatabaseSource] and taken off it again when the stream they feed is disposed.
 */
abstract class BaseFirebaseService {

    /** A listener of the value at a source. */
    interface SourceListener : ValueEventListener

    /** A listener of the children at a source. */
    interface SourceEventListener : ChildEventListener

    /** A listener of a locally kept copy of data. */
    interface LocalListener

    /** A listener of the changes to a locally kept copy of data. */
    interface LocalEventListener

    /** A locally kept copy of data, which its listeners are added to and taken off again. */
    interface LocalDataListener {
        fun addEventListener(listener: LocalEventListener)

        fun removeEventListener(listener: LocalEventListener)

        fun removeLocalListener(listener: LocalListener)
    }

    companion object {
        @JvmStatic
        fun unregisterSourceListener(source: DatabaseSource, listener: SourceListener) {
            source.query.removeEventListener(listener)
        }

        @JvmStatic
        fun unregisterSourceEventListener(owner: BaseFirebaseService, source: DatabaseSource, listener: SourceEventListener) {
            source.query.removeEventListener(listener)
        }
    }
}
