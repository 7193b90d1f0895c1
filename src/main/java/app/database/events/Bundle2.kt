package app.database.events

import com.google.firebase.database.DatabaseException
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper
import java.lang.reflect.ParameterizedType
import org.json.JSONArray
import org.json.JSONObject

/**
 * One node of database data read by the services: its key and its value (plain maps, lists and
 * primitives, or the JSON of a locally stored copy). Values are mapped to model classes the way
 * the database maps snapshots.
 */
class Bundle2(val key: String?, value: Any?) {

    val value: Any? = plain(value)

    fun childKey(): String? = key

    fun child(path: String): Bundle2 {
        var node = value
        for (segment in path.split('/').filter { it.isNotEmpty() }) {
            node = (node as? Map<*, *>)?.get(segment)
        }
        return Bundle2(path.substringAfterLast('/'), node)
    }

    /**
     * The children by key, in the data's order. A value that is not an object has none.
     */
    fun childEntries(): Map<String, Bundle2> =
        (value as? Map<*, *>)?.entries?.associate { (k, v) -> k.toString() to Bundle2(k.toString(), v) } ?: emptyMap()

    fun getEntries(): Map<String, Bundle2> = childEntries()

    fun children(): Map<String, Bundle2> = childEntries()

    /** The children, as key and child node. */
    val children: Set<Map.Entry<String, Bundle2>> get() = childEntries().entries

    /** The children's plain values by key. */
    val childEntries: Map<String, Any?> get() = rawEntries()

    fun rawEntries(): Map<String, Any?> =
        (value as? Map<*, *>)?.entries?.associate { (k, v) -> k.toString() to v } ?: emptyMap()

    val rawValue: Any? get() = value

    fun value(): Any? = value

    fun <T> getValue(clazz: Class<T>): T? = CustomClassMapper.convertToCustomClass(value, clazz)

    fun <T> read(clazz: Class<T>): T? = getValue(clazz)

    fun <T> getValueAs(clazz: Class<T>): T? = getValue(clazz)

    fun <T> valueAs(clazz: Class<T>): T? = getValue(clazz)

    fun <T> parse(typeIndicator: GenericTypeIndicator<T>): T? = getValue(typeIndicator)

    fun <T> parseWith(typeIndicator: GenericTypeIndicator<T>): T? = getValue(typeIndicator)

    fun <T> getValue(typeIndicator: GenericTypeIndicator<T>): T? {
        val type = typeIndicator.javaClass.genericSuperclass as? ParameterizedType
            ?: throw DatabaseException("Not a direct subclass of GenericTypeIndicator: ${typeIndicator.javaClass}")
        return CustomClassMapper.convertToCustomClass(value, type.actualTypeArguments[0])
    }

    override fun toString(): String = "Bundle2 { key = $key, value = $value }"

    private companion object {
        fun plain(value: Any?): Any? = when (value) {
            JSONObject.NULL -> null
            is JSONObject -> value.keys().asSequence().associateWith { plain(value.opt(it)) }
            is JSONArray -> (0 until value.length()).map { plain(value.opt(it)) }
            else -> value
        }
    }
}
