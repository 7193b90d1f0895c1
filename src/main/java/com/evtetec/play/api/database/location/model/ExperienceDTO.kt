/*
 * Holds one experience record read through Firebase Realtime Database, where the stored key "type"
 * maps onto rawType via the PropertyName annotations on field and getter. The types getter builds
 * a new map on every read, turning each nested map into an ExperienceType with Converter.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.Converter
import com.google.firebase.database.PropertyName

data class ExperienceDTO(
        val id: String? = null,

        val available: Boolean = false,

        val name: String? = null,

        @field:PropertyName("type")
        @get:PropertyName("type")
        val rawType: HashMap<String, Any>? = null
) {

    // Converts every map-valued entry of rawType into an ExperienceType; other entries are skipped.
    val types: HashMap<String, ExperienceType>
        get() {
            val result = hashMapOf<String, ExperienceType>()
            val converter = Converter.forClass(ExperienceType::class.java)

            rawType?.let {
                it.entries.forEach { entry ->
                    val map: HashMap<*, *>? = entry.value as? HashMap<*, *>
                    map?.also {
                        // A null converter or a null conversion adds nothing for that key, so the
                        // result can be empty even when rawType is not.
                        val type = converter?.convert(it)
                        type?.also { result[entry.key] = type }
                    }
                }
            }
            return result
        }

    companion object {
        const val TYPE_GAME_ADVANCED = "gameAdvanced"
        const val TYPE_WAYSIDE = "wayside"
        const val TYPE_ARBITRARY_DATA = "arbitraryData"
    }
}
