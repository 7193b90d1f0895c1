/*
 * Models an achievement award and turns Bundle2 snapshots into awards or keyed maps of them. Each
 * parse method first tries the typed route, getValue or parse with a type token. When that yields
 * null, it reads the raw HashMap values through the private constructor. That constructor reads
 * each field with a lenient helper, so a missing or odd field becomes an empty value instead of
 * failing.
 */
package com.evtetec.play.api.database.achievement.model

import app.database.events.Bundle2
import app.util2.getStringOrDefault
import com.evtetec.play.extensions.today

import java.util.HashMap

data class AchievementAwardedDTO(
    val issuedBy: String? = null,
    val issuedDate: String = String.today(),
    val issuedTo: HashMap<String, String> = HashMap(),
    val isNotified: Boolean = false,
    val reason: String? = null,
    val type: String? = null
) {
    /**
     * The values passed here replace every primary default, so issuedDate is not set to today and
     * the string fields get getStringOrDefault's result with "" as the fallback rather than null.
     */
    private constructor(data: HashMap<String, *>) : this(
        issuedBy = data safeString "issuedBy",
        issuedDate = data safeString "issuedDate",
        issuedTo = data safeMapString "issuedTo",
        isNotified = data safeBoolean "isNotified",
        reason = data safeString "reason",
        type = data safeString "type"
    )

    companion object {
        private const val FIELD_ISSUED_BY = "issuedBy"
        private const val FIELD_ISSUED_DATE = "issuedDate"
        private const val FIELD_ISSUED_TO = "issuedTo"
        private const val FIELD_NOTIFIED = "isNotified"
        private const val FIELD_REASON = "reason"
        private const val FIELD_TYPE = "type"

        private infix fun HashMap<String, *>.safeString(field: String) = getStringOrDefault(this, field, "")

        // Strings count as true only when they read "true" in any case, so "TRUE" gives true and
        // "yes" gives false. An Int is true when nonzero, e.g. 1. A missing key or any other type,
        // including other number types, gives false.
        private infix fun HashMap<String, *>.safeBoolean(field: String): Boolean {
            return this[field]?.let {
                when (it) {
                    is String -> it.toBoolean()
                    is Boolean -> it
                    is Int -> it != 0
                    else -> false
                }
            } ?: false
        }

        // Because of type erasure, the cast checks only that the value is a HashMap and not its
        // entry types. A missing key or a value of another type makes the cast throw, and the
        // catch turns that into an empty map.
        private infix fun HashMap<String, *>.safeMapString(field: String) = try {
            (get(field) as HashMap<String, String>)
        } catch (ignore: Exception) {
            HashMap<String, String>()
        }

        // A null snapshot gives null. If getValue yields null, the raw value is cast to a HashMap,
        // and a raw value of any other type makes that cast throw.
        @JvmStatic
        fun parse(snapshot: Bundle2?) =
            snapshot?.getValue(AchievementAwardedDTO::class.java)
                ?: snapshot?.rawValue?.let { @Suppress("UNCHECKED_CAST") AchievementAwardedDTO(it as HashMap<String, *>) }

        @JvmStatic
        fun parseLocationMap(snapshot: Bundle2?): HashMap<String, HashMap<String, AchievementAwardedDTO>> {
            return snapshot
                ?.parse(LocationMapTypeToken())
                ?: HashMap<String, HashMap<String, AchievementAwardedDTO>>().apply {
                    snapshot?.children
                        ?.forEach { locationIds ->
                            HashMap<String, AchievementAwardedDTO>()
                                .apply {
                                    // The cast throws if a child's value is not a Bundle2.
                                    val achievements = (locationIds.value as Bundle2) //Parse children as Achievements
                                    achievements
                                        .childEntries
                                        .forEach { entry ->
                                            val rawData = entry.value
                                            if (rawData is HashMap<*, *>)
                                                put(entry.key, @Suppress("UNCHECKED_CAST") AchievementAwardedDTO(rawData as HashMap<String, *>))
                                        }
                                }
                                .let { stringAchievementHashMap ->
                                    if (stringAchievementHashMap.isNotEmpty()) {
                                        put(locationIds.key, stringAchievementHashMap)
                                    }
                                }
                        }
                }
        }

        @JvmStatic
        fun parseMap(snapshot: Bundle2?): HashMap<String, AchievementAwardedDTO> {
            return snapshot
                ?.parse(MapTypeToken())
                ?: HashMap<String, AchievementAwardedDTO>().apply {
                    snapshot?.childEntries
                        ?.forEach { entry ->
                            val rawData = entry.value
                            if (rawData is HashMap<*, *>) {
                                put(entry.key, @Suppress("UNCHECKED_CAST") AchievementAwardedDTO(rawData as HashMap<String, *>))
                            }
                        }
                }
        }
    }
}
