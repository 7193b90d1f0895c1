/*
 * Models a trophy case tab read from Firebase Realtime Database. Its sections stay as raw nested
 * maps under the stored name "sections" and become typed section entities only when read. The
 * sections getter builds a new map on every access, so changes to the result never reach
 * rawSections.
 */
package com.evtetec.play.api.database.achievement.model

import com.evtetec.play.data.mapping.Converter
import com.google.firebase.database.PropertyName

data class TrophyCaseTabEntity(
    val index: Int? = null,
    val colorPalette: TrophyCaseColorPaletteEntity? = null,
    val titleKey: String? = null,
    @get:PropertyName("sections") @field:PropertyName("sections") val rawSections: HashMap<String, HashMap<String, Any?>>? = null,

    ) {

    // Converts each raw section map into a section entity, skipping entries that cannot be converted.
    val sections: HashMap<String, TrophyCaseSectionEntity>
        get() {
            val map = HashMap<String, TrophyCaseSectionEntity>()
            val converter = Converter.forClass(TrophyCaseSectionEntity::class.java)

            // Entries whose value is not a map, or that the converter returns null for, are
            // dropped. If Converter.forClass gives null, the result is empty.
            rawSections?.forEach { entry ->
                val value = entry.value
                if (value is HashMap<*, *>) {
                    converter?.convert(value as HashMap<String, Any>)?.let {
                        map[entry.key] = it
                    }
                }
            }

            return map
        }
}
