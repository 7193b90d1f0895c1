/*
 * Groups six nullable Boolean flags for an achievement; each defaults to null, which stays
 * distinct from an explicit false.
 */
package com.evtetec.play.api.database.achievement.model

data class AchievementTagDTO(
    val trivia: Boolean? = null,
    val special: Boolean? = null,
    val inactive: Boolean? = null,
    val rideCount: Boolean? = null,
    val inLocation: Boolean? = null,
    val parkEntry: Boolean? = null
)
