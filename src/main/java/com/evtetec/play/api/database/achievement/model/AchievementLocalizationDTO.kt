/*
 * Carries four optional text keys for an achievement, each defaulting to null when omitted.
 */
package com.evtetec.play.api.database.achievement.model

data class AchievementLocalizationDTO(
    val titleKey : String? = null,
    val preEarnKey : String? = null,
    val postEarnKey : String? = null,
    val descriptionKey : String? = null
)
