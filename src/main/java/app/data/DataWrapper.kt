package app.data

import org.json.JSONObject

/**
 * Read access to keyed data, a map or a JSON object: its keys and the value under each.
 */
class DataWrapper<T>(private val source: T) {

    /** Whether the data is keyed, so that its keys can be walked. */
    val hasSource: Boolean
        get() = source is Map<*, *> || source is JSONObject

    /** The keys, or null when the data is not keyed. */
    val keys: Iterator<String>?
        get() = when (source) {
            is Map<*, *> -> source.keys.map { it.toString() }.iterator()
            is JSONObject -> source.keys()
            else -> null
        }

    operator fun get(key: String): Any? = when (source) {
        is Map<*, *> -> source[key]
        is JSONObject -> source.opt(key)
        else -> null
    }
}
