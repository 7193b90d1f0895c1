/*
 * Holds five required boolean flags tagging an achievement, with no defaults.
 */
package com.evtetec.play.api.database.achievement.model

data class AchievementTag(
    val trivia: Boolean,
    val special: Boolean,
    val inactive: Boolean,
    val rideCount: Boolean,
    val parkEntry: Boolean
)
