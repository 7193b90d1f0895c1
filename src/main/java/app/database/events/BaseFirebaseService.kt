package app.database.events

import com.google.firebase.database.ValueEventListener

/**
 * The base of the repositories that read the Firebase database. Their listeners are registered on
 * a [DatabaseSource] and taken off it again when the stream they feed is disposed.
 */
abstract class BaseFirebaseService {

    /** A listener of the value at a source. */
    interface SourceListener : ValueEventListener

    companion object {
        @JvmStatic
        fun unregisterSourceListener(source: DatabaseSource, listener: SourceListener) {
            source.query.removeEventListener(listener)
        }
    }
}
