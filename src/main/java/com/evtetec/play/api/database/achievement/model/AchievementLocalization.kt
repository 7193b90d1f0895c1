/*
 * Chooses which localization keys an achievement shows, depending on whether it has been earned.
 */
package com.evtetec.play.api.database.achievement.model

data class AchievementLocalization (
    val titleKey: String? = null,
    val earnDescriptionKey: String? = null,
    val descriptionKey: String? = null
) {
    companion object {
        fun parse(localization: AchievementLocalizationEntity, earned: Boolean): AchievementLocalization? {
            // Once earned, both description slots take postEarnKey; before that, preEarnKey and
            // descriptionKey are used.
            val preEarnDescription = if (earned) localization.postEarnKey else localization.preEarnKey
            val description = if (earned) localization.postEarnKey else localization.descriptionKey
            // Returns null only when the title, the chosen earn key and the plain descriptionKey
            // are all blank.
            if (localization.titleKey.isNullOrBlank() && preEarnDescription.isNullOrBlank() && localization.descriptionKey.isNullOrBlank())
                return null
            return AchievementLocalization(localization.titleKey, preEarnDescription, description)
        }
    }
}
