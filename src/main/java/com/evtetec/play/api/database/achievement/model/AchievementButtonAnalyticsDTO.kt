/*
 * Holds an achievement button's id, name and type, all optional.
 */
package com.evtetec.play.api.database.achievement.model

data class AchievementButtonAnalyticsDTO(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null
)
