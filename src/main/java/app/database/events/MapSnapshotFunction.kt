/*
 * Converts the Bundle2 inside a Response2 with getValue(clazz) and rewraps the result, keeping the
 * response's success flag and error information in both branches.
 */
package app.database.events

import app.result.Response2
import com.google.firebase.database.DatabaseReference

/**
 * Maps a snapshot response to a value of the given class, either keyed by the
 * reference (mode 0) or paired with the child key (other modes).
 */
internal class MapSnapshotFunction constructor(
    private val owner: BaseFirebaseService,
    private val reference: DatabaseReference,
    private val clazz: Class<*>,
    private val mode: Int
) : io.reactivex.functions.Function<Any?, Any?> {

    override fun apply(o: Any): Any? {
        val response = o as Response2<*>
        when (mode) {
            0 -> {
                // In mode 0 a failed response yields a null value even when it carries a snapshot;
                // a KeyedEntity result receives the reference key when that key is non-null.
                val snapshot = if (response.successFlag) response.resultValue as Bundle2? else null
                val result = snapshot?.getValue(clazz)
                reference.key?.let { key ->
                    (result as? KeyedEntity)?.key = key
                }
                return Response2(result, response.successFlag, response.errorInformation)
            }
            else -> {
                val snapshot = response.resultValue as Bundle2?
                val key = snapshot?.childKey()
                // Other modes need success plus a non-null snapshot and child key, so a success
                // whose child key is null gives null.
                val result = if (response.successFlag && snapshot != null && key != null) {
                    kotlin.Pair(key, snapshot.getValue(clazz))
                } else {
                    null
                }
                return Response2<kotlin.Pair<String, Any?>>(result, response.successFlag, response.errorInformation)
            }
        }
    }
}
