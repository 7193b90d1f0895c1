/*
 * Replays locally stored data to each new subscriber. On subscription the emitter is saved in a
 * shared reference and the owner's local snapshot for the reference is read. When that snapshot is
 * a JSON object, one Bundle2 per top-level key is emitted.
 */
package app.database.events

import app.result.Response2
import com.google.firebase.database.DatabaseReference
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class ChildSnapshotEmitter(
    private val emitter: Ref.ObjectRef<io.reactivex.ObservableEmitter<Response2<Bundle2>>?>,
    private val owner: BaseFirebaseService,
    private val reference: DatabaseReference
) : io.reactivex.ObservableOnSubscribe<Response2<Bundle2>> {

    override fun a(subscriber: io.reactivex.ObservableEmitter<Response2<Bundle2>>) {
        // Other holders of the same Ref can reach this subscriber later, and the loop below also
        // emits through the Ref.
        emitter.element = subscriber
        val data = owner.readLocalSnapshot(reference)
        // Null or non-object data emits nothing.
        if (data is JSONObject) {
            val keyIterator = data.keys()
            while (keyIterator.hasNext()) {
                val key = keyIterator.next()
                val snapshot = Bundle2(key, data.optJSONObject(key))
                val tag = data.javaClass.simpleName
                val message = "play child initial dataSnapshot on thread ${Thread.currentThread().name}: $snapshot"
                emitter.element?.c(Response2(snapshot))
            }
        }
    }
}
