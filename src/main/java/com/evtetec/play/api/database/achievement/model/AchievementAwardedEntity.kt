/*
 * Models one achievement award and turns database snapshots wrapped in Bundle2 into a single
 * entity, a flat map of entries, or a two-level map of keyed groups of entries. Each parser first
 * tries Bundle2's typed conversion (getValueAs, or parseWith with a GenericTypeIndicator). When
 * that yields null, it falls back to the private map constructor, which reads every field by its
 * FIELD_ key and fills gaps with defaults. The FIELD_ constants therefore have to match both the
 * stored key names and the property names the typed path binds to.
 */
package com.evtetec.play.api.database.achievement.model

import app.database.events.Bundle2
import app.result.ErrorReporter
import com.evtetec.play.extensions.today
import app.util2.CoreUtils
import com.google.firebase.database.GenericTypeIndicator

data class AchievementAwardedEntity(
        val issuedBy: String? = null,
        val issuedDate: String = String.today(),
        val issuedTo: HashMap<String, String> = HashMap(),
        val isNotified: Boolean = false,
        val reason: String? = null,
        val type: String? = null,
        val viewedByGuest: Boolean? = null
) {

    /**
     * Builds an entity from a raw map when typed conversion fails. Missing string fields become
     * "", so issuedDate here is "" rather than today's date as in the primary constructor.
     * isNotified falls back to false, and viewedByGuest stays null unless the stored value is a
     * Boolean.
     */
    private constructor(data: HashMap<String, *>) : this(
            CoreUtils.getStringOrDefault(data, FIELD_ISSUED_BY, ""),
            CoreUtils.getStringOrDefault(data, FIELD_ISSUED_DATE, ""),
            try {
                    // The cast checks only that the value is a HashMap, not the types of its
                    // entries. A null or non-map value throws, and the catch below turns that into
                    // an error report and an empty map.
                    data[FIELD_ISSUED_TO] as HashMap<String, String>
            } catch (e: Exception) {
                    ErrorReporter.reportError(AchievementAwardedEntity::class.java.simpleName,
                                "Error when parsing attribute '$FIELD_ISSUED_TO'", e)
                    HashMap()
            },
            CoreUtils.getBoolean(data, FIELD_NOTIFIED, false),
            CoreUtils.getStringOrDefault(data, FIELD_REASON, ""),
            CoreUtils.getStringOrDefault(data, FIELD_TYPE, ""),
            data[FIELD_VIEWED_BY_GUEST] as? Boolean)

    companion object {
        const val FIELD_ISSUED_BY = "issuedBy"
        const val FIELD_ISSUED_DATE = "issuedDate"
        const val FIELD_ISSUED_TO = "issuedTo"
        const val FIELD_NOTIFIED = "isNotified"
        const val FIELD_REASON = "reason"
        const val FIELD_TYPE = "type"
        const val FIELD_VIEWED_BY_GUEST = "viewedByGuest"

        @JvmStatic
        fun parse(data: Bundle2?): AchievementAwardedEntity? {
                // A null snapshot yields null, not an entity filled with defaults.
                if (data == null) {
                        return null
                }
                // The result is null only when typed conversion returns null and the snapshot has
                // no raw value either.
                return data.getValueAs(AchievementAwardedEntity::class.java)
                    ?: data.rawValue?.let { AchievementAwardedEntity(it as HashMap<String, *>) }
        }

        @JvmStatic
        fun parseMap(data: Bundle2?): HashMap<String, AchievementAwardedEntity> {
                // A null snapshot skips typed parsing and ends with an empty map, never null.
                val parsedData = data?.parseWith(object : GenericTypeIndicator<HashMap<String, AchievementAwardedEntity>>() {})
                if (parsedData != null) {
                        return parsedData
                }

                // Typed parsing failed: build each entry from its raw map
                val result = HashMap<String, AchievementAwardedEntity>()
                if (data != null) {
                        for ((key, value) in data.rawEntries()) {
                                // Entries whose value is not a map are dropped silently. For
                                // example, {"a": {...}, "b": "x"} yields only key "a".
                                if (value is HashMap<*, *>) {
                                        result[key] = AchievementAwardedEntity(value as HashMap<String, *>)
                                }
                        }
                }
                return result
        }

        @JvmStatic
        fun parseLocationMap(data: Bundle2?): HashMap<String, HashMap<String, AchievementAwardedEntity>> {
            val parsedData = data?.parseWith(object : GenericTypeIndicator<HashMap<String, HashMap<String, AchievementAwardedEntity>>>() {})
            if (parsedData != null) {
                return parsedData
            }

            // Typed parsing failed: build each location's entries from their raw maps
            val result = HashMap<String, HashMap<String, AchievementAwardedEntity>>()
            if (data != null) {
                // Each child is one group, such as a location. Its own entries are rebuilt from
                // raw maps in the same way as in parseMap.
                for ((key, child) in data.childEntries()) {
                    val innerMap = HashMap<String, AchievementAwardedEntity>()
                    for ((innerKey, value) in child.rawEntries()) {
                        if (value is HashMap<*, *>) {
                            innerMap[innerKey] = AchievementAwardedEntity(value as HashMap<String, *>)
                        }
                    }
                    // Groups left with no map-valued entries are omitted. For example, {"x": {"a":
                    // {...}}, "y": {"b": 5}} yields only "x".
                    if (innerMap.isNotEmpty()) {
                        result[key] = innerMap
                    }
                }
            }
            return result
        }
    }
}
