package app.database.events

import android.content.Context
import app.achievement.readResponse
import app.result.Response2
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import io.reactivex.Flowable
import shard.firebase.FirebaseManager
import java.util.concurrent.TimeUnit

/**
 * The base of the repositories that read the Firebase database. Their listeners are registered on
 * a [DatabaseSource] and taken off it again when the stream they feed is disposed.
 */
abstract class BaseFirebaseService() {

    /** The database read, from the Firebase manager given to the constructor. */
    protected lateinit var database: FirebaseDatabase
        private set

    constructor(context: Context, firebaseManager: FirebaseManager) : this() {
        database = firebaseManager.database
    }

    /**
     * The value at the reference, parsed on every change; the stream fails when no value comes
     * within timeout milliseconds of the last.
     */
    protected fun <T : Any> readValues(reference: DatabaseReference, parser: (DataSnapshot) -> T?, timeout: Long):
            Flowable<Response2<T>> = reference.readResponse(parser).timeout(timeout, TimeUnit.MILLISECONDS)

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
