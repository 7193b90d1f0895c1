package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.Converter
import com.google.firebase.database.PropertyName
import java.util.HashMap

/**
 * Entity containing data about an experience, retrieved from the database.
 *
 * In the database the entity holds:
 * - id (string)
 * - available (boolean)
 * - name (string)
 * - type (map of raw `ExperienceType` values)
 */
data class ExperienceEntity(
        val id: String? = null,
        val available: Boolean = false,
        val name: String? = null,

        @PropertyName("type")
        @get:PropertyName("type")
        val rawType: HashMap<String, Any>? = null
) {
    /**
     * Rebuilt from rawType on every read, so edits to the returned map are not kept; a null
     * rawType gives an empty map.
     */
    val types: HashMap<String, ExperienceType>
        get() {
            val map = HashMap<String, ExperienceType>()
            val converter = Converter.forClass(ExperienceType::class.java)

            rawType?.let {
                for ((key, value) in it) {
                    // Values that are not nested maps are skipped, and so is every entry when no
                    // converter for ExperienceType is available.
                    if (value is HashMap<*, *> && converter != null) {
                        val mapping = converter.convert(value)
                        // A null conversion drops the key rather than storing null.
                        mapping?.let {
                            map[key] = mapping
                        }
                    }
                }
            }

            return map
        }

    companion object {
        /**
         * Name of the `gameAdvanced` type
         */
        const val TYPE_GAME_ADVANCED = "gameAdvanced"
        /**
         * Name of the `arbitraryData` type
         */
        const val TYPE_ARBITRARY_DATA = "arbitraryData"
        /**
         * Name of the `wayside` type
         */
        const val TYPE_WAYSIDE = "wayside"
    }
}
