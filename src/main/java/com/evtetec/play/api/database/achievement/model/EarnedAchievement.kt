/*
 * Pairs an achievement with a first-time-earned flag; both fields are mutable.
 */
package com.evtetec.play.api.database.achievement.model

data class EarnedAchievement(
    var achievement: Achievement? = null,
    var firstTimeEarned: Boolean = false
)
