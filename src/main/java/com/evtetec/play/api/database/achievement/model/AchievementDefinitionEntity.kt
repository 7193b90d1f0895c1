/*
 * Models an achievement definition whose buttons arrive as an untyped map, and turns each nested
 * map into an AchievementButtonEntity under the same key.
 */
package com.evtetec.play.api.database.achievement.model

import com.evtetec.play.data.mapping.Converter

data class AchievementDefinitionEntity (
    val imageName: String = "",
    val tag: AchievementTagEntity? = null,
    val triviaTag: HashMap<String, Boolean>? = null,
    val merchPinMessageVisible: Boolean = false,
    val merchPinPostEarn: String? = null,
    val merchPinPreEarn: String? = null,
    val merchPinSaleLocation: String? = null,
    val achievementDisplaySection: String? = null,
    val merchPin: AchievementMerchPinEntity? = null,
    val buttons: HashMap<String, Any>? = null,
    val achievementLinkedKey: String? = null,
    val achievementLinkedLocationKey: HashMap<String, Boolean>? = null
) {

    /**
     * Builds a new map on each call and returns it empty when buttons is null; entries whose value
     * is not a map, or that fail to convert, are skipped.
     */
    fun getAvailableButtons(): HashMap<String, AchievementButtonEntity> {
        val availableButtons: HashMap<String, AchievementButtonEntity> = HashMap()
        // If forClass returns null, no button converts.
        val converter = Converter.forClass(AchievementButtonEntity::class.java)
        buttons?.entries?.forEach {
            (it.value as? HashMap<*, *>)?.let { button ->
                converter?.convert(button)?.let { buttonEntity ->
                    availableButtons[it.key] = buttonEntity
                }
            }
        }
        return availableButtons
    }
}
