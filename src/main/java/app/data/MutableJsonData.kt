package app.data

import org.json.JSONObject

/**
 * A changed copy of keyed data (a map or a JSON object); the data itself is left as it is.
 * [build] gives the copy in the data's own kind.
 */
class MutableJsonData<T>(private val source: T) {

    private val values = LinkedHashMap<String, Any?>().apply {
        val data = DataWrapper(source)
        data.keys?.forEach { put(it, data[it]) }
    }

    fun remove(key: String) {
        values.remove(key)
    }

    fun set(key: String, value: Any?) {
        values[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): T = (if (source is JSONObject) JSONObject(values as Map<*, *>) else values) as T
}
