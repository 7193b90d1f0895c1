package app.rx.transform

import app.result.Response2

/**
 * Combines two parallel response arrays into a single [Response2] wrapping a
 * [LinkedHashMap] keyed by the string value in [first] and valued by the string
 * value at the same position in [second]. Entries whose key is not a [Response2]
 * holding a string are skipped; non-string values are stored as null.
 */
internal object ResponseMapMerger : io.reactivex.functions.BiFunction<Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any {
        val keys = first as Array<*>
        val values = second as Array<*>
        val map = linkedMapOf<String, String?>()
        var i = 0
        for (keyEntry in keys) {
            // The index advances for skipped keys too, so values stay aligned by position.
            val index = i++
            val key = if (keyEntry is Response2<*>) {
                val identifier = keyEntry.resultValue
                if (identifier is String) identifier else null
            } else {
                null
            }
            if (key == null) continue
            // Throws if the second array is shorter or holds something other than a Response2
            // here.
            val responseValue = (values[index] as Response2<*>).resultValue
            // A repeated key overwrites its value but keeps its first position.
            map[key] = responseValue as? String
        }
        return Response2(map)
    }
}
