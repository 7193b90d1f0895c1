/*
 * Groups four optional localization key strings for an achievement, each defaulting to null.
 */
package com.evtetec.play.api.database.achievement.model

data class AchievementLocalizationEntity(
    val titleKey: String? = null,
    val preEarnKey: String? = null,
    val postEarnKey: String? = null,
    val descriptionKey: String? = null
)
