/*
 * Groups achievements under one location and an optional game name; only the achievements list can
 * be reassigned.
 */
package com.evtetec.play.api.database.achievement.model

data class GameAchievements(
        val locationId: String,
        val locationName: String,
        val locationNameKey: String?,
        var achievements: List<Achievement>,
        val gameName: String? = null,
        val gameNameKey: String? = null
)
