/*
 * Describes an achievement's image, tags, merch pin texts and raw button maps, and turns those
 * maps into typed button objects through Converter.
 */
package com.evtetec.play.api.database.achievement.model

import com.evtetec.play.data.mapping.Converter

data class AchievementDefinitionDTO(
    val imageName: String = "",
    val tag: AchievementTagDTO? = null,
    val triviaTag: HashMap<String, Boolean>? = null,
    val merchPinMessageVisible: Boolean = false,
    val merchPinPostEarn: String? = null,
    val merchPinPreEarn: String? = null,
    val merchPinSaleLocation: String? = null,
    val achievementDisplaySection: String? = null,
    val buttons: HashMap<String, Any?>? = null
) {

    // Converts each raw button map into an AchievementButtonDTO; entries that are not maps or fail to convert are skipped.
    fun getAvailableButtons(): HashMap<String, AchievementButtonDTO> {
        val result = HashMap<String, AchievementButtonDTO>()
        // Converter.forClass can return null. Then every entry fails the check below and an empty
        // map is returned.
        val converter = Converter.forClass(AchievementButtonDTO::class.java)
        // A null buttons map also yields an empty result, never null.
        buttons?.entries?.forEach {
            val value = it.value
            // Only HashMap instances pass, so other Map implementations are skipped too.
            if (value is HashMap<*, *> && converter != null) {
                val buttonDto = converter.convert(value)
                if (buttonDto != null) {
                    // The raw map's keys are reused as the result keys.
                    result[it.key] = buttonDto
                }
            }
        }
        return result
    }

}
