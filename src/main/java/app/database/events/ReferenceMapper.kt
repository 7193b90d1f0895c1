/*
 * Renames keys between snapshot data and a nested reference map, where a String value renames a
 * key, a Map value describes the next level down and a "*" entry applies to every child. Assigning
 * data walks that map along the reference's key path. The walk picks the resolved reference and
 * the sub-map for that location, and notifies listener when either changes. convertSnapshot and
 * convertData apply the renaming to incoming data, and unmapData reverses it. Map values of any
 * other type are reported through ErrorReporter and otherwise left alone.
 */
package app.database.events

import app.data.DataWrapper
import app.data.MutableJsonData
import app.result.ErrorReporter
import app.util2.CoreUtils
import app.util2.isBoxedOrPrimitive
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * The given reference is kept as rootReference for every later remap, and the initial data goes
 * through the same setter as later assignments.
 */
internal class ReferenceMapper(reference: DatabaseReference, data: Map<String, Any?>?) {

    /**
     * Never reassigned, so each new data map is resolved from the same starting point rather than
     * from the previous result.
     */
    private val rootReference: DatabaseReference

    /**
     * Null when some key on the path has neither an entry nor a wildcard; it stays the
     * constructor's reference until a non-null data map is applied.
     */
    var currentReference: DatabaseReference? = reference
        private set

    /**
     * Receives the new and previous reference; it is assigned after construction, so the remap run
     * from init never reaches it.
     */
    var listener: ((ref: DatabaseReference?, previousRef: DatabaseReference?) -> Unit)? = null

    /**
     * Sub-map reached at the end of the path and used by convertSnapshot; null when the path ends
     * on a String rename or a missing key, or when data lacks the root key.
     */
    var mappedData: Map<String, Any?>? = null
        private set

    /**
     * Assigning an equal map does nothing; a different map recomputes currentReference and
     * mappedData together.
     */
    var data: Map<String, Any?>? = null
        @Suppress("UNCHECKED_CAST")
        set(value) {
            var map: Any? = value
            val previousData = field
            field = value

            if (previousData != value) {
                val rootRef = CoreUtils.getRootReference(rootReference)
                var ref: DatabaseReference?

                // only remap the reference if the data contains the root key
                if (field?.containsKey(rootRef.key) == true) {
                    // The reference is rebuilt below rootRef's parent one child per key, so a
                    // renamed segment changes the resulting path.
                    ref = rootRef.parent

                    // create key list from the top level child down to the current reference
                    var parentRef: DatabaseReference? = rootReference
                    val keyList = ArrayList<String>()
                    val refKey = rootReference.key
                    if (refKey != null) {
                        keyList.add(refKey)
                        // Keys are prepended while climbing, so keyList runs from the top-level
                        // child down to rootReference's own key; parents without a key are
                        // skipped.
                        while (parentRef != null && !CoreUtils.isTopLevelChild(parentRef)) {
                            parentRef = parentRef.parent
                            val parentKey = parentRef?.key ?: continue
                            keyList.add(0, parentKey)
                        }
                    }

                    // Example: with map {"users": {"*": {"profile": "p"}}} and keys [users, 42,
                    // profile], users yields the inner map. For 42 there is no entry, but "*"
                    // keeps ref alive and becomes map. For profile the String p renames the last
                    // child, so mappedData ends null.
                    for (refKeyName in keyList) {
                        var key = refKeyName
                        val currentMap = map
                        if (currentMap is Map<*, *>) {
                            val wildcardValue = currentMap["*"]
                            map = currentMap[key]

                            if (map == null) {
                                // without a mapping or a wildcard the reference can't be resolved
                                if (wildcardValue == null) {
                                    ref = null
                                }
                            } else if (map !is Map<*, *>) {
                                // A String renames this path segment and ends the mapping below
                                // it.
                                if (map is String) {
                                    key = map
                                } else {
                                    ErrorReporter.instance.reportError(this@ReferenceMapper::class.java.simpleName, "Unrecognized value type in reference map: ${map::class.java.simpleName}", null)
                                }
                                map = null
                            }

                            // A wildcard map replaces an explicit entry when descending, though an
                            // explicit String has already renamed the segment.
                            if (wildcardValue is Map<*, *>) {
                                map = wildcardValue
                            }
                        }

                        // Once ref is null it stays null for the remaining keys.
                        ref = ref?.child(key)
                    }
                } else {
                    // Without the root key, mapping is off: the constructor's reference is used as
                    // is, and convertSnapshot returns data unrenamed.
                    ref = rootReference
                    map = null
                }

                val previousRef = currentReference
                var changed = false
                if (ref != previousRef) {
                    currentReference = ref
                    changed = true
                }
                if (mappedData != map) {
                    mappedData = map as? Map<String, Any?>
                    changed = true
                }

                // Both fields are updated before the listener runs, so reading them from inside it
                // shows the new state.
                if (changed) {
                    listener?.invoke(currentReference, previousRef)
                }
            }
        }

    init {
        // Must be set before data because the setter reads it; since the backing field starts
        // null, a null initial map skips remapping.
        this.rootReference = reference
        this.data = data
    }

    /**
     * Uses the mappedData produced by the most recent data assignment.
     */
    fun convertSnapshot(value: Any?): Map<String, Any?>? {
        return convertData(value, mappedData)
    }

    companion object {

        fun <T> unmapData(data: T, map: Map<String, Any?>?): T {
            // unmapValue returns null when nothing needs changing or the value can't be wrapped,
            // and in those cases the input comes back unchanged.
            return if (map != null && map.isNotEmpty()) {
                unmapValue(data, map) ?: data
            } else data
        }

        @Suppress("UNCHECKED_CAST")
        fun convertData(value: Any?, mappedData: Map<String, Any?>?): Map<String, Any?>? {
            var mutableData: MutableMap<String, Any?>? = null

            when (value) {
                is DataSnapshot -> {
                    var data = value.value
                    // An empty snapshot falls back to itself, which fails the Map cast below, so
                    // it yields null without a report.
                    if (data == null) {
                        data = value
                    }
                    mutableData = (data as? Map<String, Any?>)?.toMutableMap()
                    if (mutableData == null && value.value != null) {
                        ErrorReporter.instance.reportWithTag(ReferenceMapper::class.java, "Unable to get mutable map for snapshot data type: ${value.javaClass.simpleName}", ClassCastException())
                    }
                }
                is JSONObject -> {
                    try {
                        val type = object : TypeToken<Map<String, Any?>>() {}.type
                        mutableData = Gson().fromJson<Map<String, Any?>>(value.toString(), type).toMutableMap()
                    } catch (e: Exception) {
                        ErrorReporter.instance.reportWithTag(ReferenceMapper::class.java, "Error converting JSON object to mutable map", e)
                    }
                }
                else -> {
                    mutableData = (value as? Map<String, Any?>)?.toMutableMap()
                    // Boxed and primitive leaves are expected during recursion and return null
                    // without a report.
                    if (mutableData == null && value != null && !isBoxedOrPrimitive(value::class.java)) {
                        ErrorReporter.instance.reportWithTag(ReferenceMapper::class.java, "Unable to get mutable map for data type: ${value.javaClass.simpleName}", ClassCastException())
                    }
                }
            }

            val data = mutableData ?: return null

            val map = mappedData
            // With no mapping, every key is kept as read.
            if (map.isNullOrEmpty()) return data

            // convert all values with the wildcard map first
            val wildcardMap = map["*"]
            val hasWildcard = wildcardMap != null
            // Children are converted against the wildcard first, so explicit sub-maps below work
            // on already converted values.
            if (wildcardMap is Map<*, *>) {
                for (entry in data.entries) {
                    data[entry.key] = convertData(entry.value, wildcardMap as Map<String, Any?>)
                }
            }

            // Renamed and nested results wait here, because adding keys while the iterator is open
            // would break it and a new name could collide with a key not yet visited.
            val deferredData = HashMap<String, Any?>()

            data.entries.iterator().also { valueIterator ->
                while (valueIterator.hasNext()) {
                    val entry = valueIterator.next()

                    // Example: map {"n": "name", "a": {...}} on data {"n": "Bob", "a": {...}, "x":
                    // 1} moves n to name, converts a against its sub-map and drops x.
                    val rawValue = map[entry.key]
                    if (rawValue == null) {
                        // unmapped keys are only kept when a wildcard is present
                        if (!hasWildcard) {
                            valueIterator.remove()
                        }
                        continue
                    }

                    when (rawValue) {
                        is Map<*, *> -> {
                            valueIterator.remove()
                            deferredData[entry.key] = convertData(entry.value, rawValue as Map<String, Any?>)
                        }
                        is String -> {
                            valueIterator.remove()
                            val key: String = rawValue
                            // An empty String drops the key outright.
                            if (key.isNotEmpty()) {
                                deferredData[key] = entry.value
                            }
                        }
                        else -> {
                            ErrorReporter.instance.reportError(ReferenceMapper::class.java.simpleName, "Unrecognized value type in reference map: ${rawValue.javaClass.simpleName}", null)
                        }
                    }
                }
            }

            // Deferred entries overwrite any kept key of the same name.
            data.putAll(deferredData)

            return data
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> unmapValue(value: T, map: Map<String, Any?>): T? {
            var replacementValue: T? = null

            val wrappedValue = DataWrapper<T>(value)
            if (wrappedValue.hasSource) {
                val wildcardValues = HashMap<String, Any?>()
                var removeExisting = false

                // handle wildcard key if available
                val wildcardMap = map["*"]
                // Any "*" entry sets removeExisting, which keeps keys that match no mapping
                // instead of dropping them; only a Map wildcard also precomputes unmapped
                // children.
                if (wildcardMap != null) {
                    if (wildcardMap is Map<*, *>) {
                        wrappedValue.keys!!.also { valueIterator ->
                            while (valueIterator.hasNext()) {
                                val valueKey = valueIterator.next()
                                // Children whose unmapping yields null are left out and keep their
                                // current value.
                                wrappedValue[valueKey]?.let { unmapValue(it, wildcardMap as Map<String, Any?>) }?.also { newValue ->
                                    wildcardValues[valueKey] = newValue
                                }
                            }
                        }
                    }
                    removeExisting = true
                }

                val replacementKeys = LinkedHashSet<String>()
                val replacementMap = HashMap<String, Any?>()

                // unmap / replace existing keys
                wrappedValue.keys!!.also { valueIterator ->
                    while (valueIterator.hasNext()) {
                        val valueKey = valueIterator.next()

                        // check for the key after the last '_' in the map
                        var replacement: String? = valueKey.substringAfterLast('_')
                        val mappedKey = map[replacement]

                        // Example: with map {"n": "name"}, key name has no entry under name, so
                        // the entry whose value equals it supplies n.
                        if (mappedKey != valueKey && mappedKey !is Map<*, *>) {
                            // fallback to search for matching mapped key
                            val matchedKey = map.entries.firstOrNull { it.value == valueKey }?.key

                            // disable if the mapped key is missing, and no wildcard key (missing keys permitted for wildcards)
                            if (matchedKey == null) {
                                // With a wildcard present, the suffix candidate is kept even
                                // though nothing in the map names it.
                                if (!removeExisting) {
                                    replacement = null
                                }
                            } else {
                                replacement = matchedKey
                            }
                        }

                        // if valid key found, attempt to map it
                        if (replacement != null) {
                            val newValueKey: String = replacement

                            val currentValue = wrappedValue[valueKey]

                            // A precomputed wildcard result is used unless an explicit sub-map
                            // below yields its own result.
                            var newValue = wildcardValues[valueKey] ?: currentValue

                            // A key that keeps its name and has no wildcard result is rewritten
                            // only if its sub-map unmapping changes it.
                            var valueChanged = !(newValueKey == valueKey && !wildcardValues.containsKey(valueKey))

                            // attempt to unmap value (if matching data found)
                            val preMapValue = map[newValueKey]

                            if (preMapValue != null) {
                                if (preMapValue is Map<*, *>) {
                                    // unmap the value
                                    val mappedValue = currentValue?.let { unmapValue(it, preMapValue as Map<String, Any?>) }
                                    if (mappedValue != null) {
                                        valueChanged = true
                                        newValue = mappedValue
                                    }
                                } else if (preMapValue !is String) {
                                    ErrorReporter.instance.reportError(ReferenceMapper::class.java.simpleName, "Unrecognized value type in reference map: ${preMapValue::class.java.simpleName}", null)
                                }
                            }

                            if (valueChanged) {
                                // An unchanged key is simply overwritten by the set below, so only
                                // renamed keys are queued for removal.
                                if (newValueKey != valueKey) {
                                    // cache replaced key for removal
                                    replacementKeys.add(valueKey)
                                }
                                replacementMap[newValueKey] = newValue
                            }
                        } else {
                            // cache key for removal
                            replacementKeys.add(valueKey)
                        }
                    }
                }

                // if replacements exist, create new data with the keys removed and replaced
                if (replacementKeys.isNotEmpty() || replacementMap.isNotEmpty()) {
                    // All removals run before any set, so a key renamed onto a name that another
                    // key is leaving survives; for example a→b with b→c ends with both b and c.
                    val mutableValue = MutableJsonData<T>(value)
                    for (replacementKey in replacementKeys) {
                        mutableValue.remove(replacementKey)
                    }
                    replacementMap.entries.forEach {
                        mutableValue.set(it.key, it.value)
                    }
                    replacementValue = mutableValue.build()
                }
            } else {
                // The reported value yields null, which unmapData turns back into the original.
                ErrorReporter.instance.reportWithTag(ReferenceMapper::class.java, "Unable to unmap keys, invalid data type: ${(value as Any?)?.let { it::class.java.simpleName }}", ClassCastException())
            }

            return replacementValue
        }
    }
}
