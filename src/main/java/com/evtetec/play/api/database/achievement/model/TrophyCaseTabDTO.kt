/*
 * Holds one trophy case tab read through Firebase property mapping. The stored "sections" key is
 * kept as raw nested maps, and the sections property turns them into typed section objects under
 * the same keys.
 */
package com.evtetec.play.api.database.achievement.model

import com.evtetec.play.data.mapping.Converter
import com.google.firebase.database.PropertyName

data class TrophyCaseTabDTO(
    val index: Int? = null,
    val colorPalette: TrophyCaseColorPaletteDTO? = null,
    val titleKey: String? = null,
    @field:PropertyName("sections")
    @get:PropertyName("sections")
    val rawSections: HashMap<String, HashMap<String, Any>>? = null
) {
    /**
     * Rebuilt on every read, so each access converts the raw maps again and returns a new map.
     */
    val sections: HashMap<String, TrophyCaseSectionDTO>
        get() {
            val result = HashMap<String, TrophyCaseSectionDTO>()
            // If no converter is found, every section yields null and the result stays empty.
            val converter: Converter<TrophyCaseSectionDTO>? =
                Converter.forClass(TrophyCaseSectionDTO::class.java)
            rawSections?.entries?.forEach {
                val rawValue = it.value as? HashMap<String, *>
                // Entries that are not maps or cannot be converted are skipped.
                val section: TrophyCaseSectionDTO? =
                    rawValue?.let { rawMap ->
                        converter?.convert(rawMap)
                    }
                section?.let { asSection ->
                    result[it.key] = asSection
                }
            }
            return result
        }
}
