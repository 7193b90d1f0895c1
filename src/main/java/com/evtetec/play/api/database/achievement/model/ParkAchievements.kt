/*
 * Data holder pairing one park's location and nullable display fields with its lists of ride and
 * game achievements and a single, non-null trivia GameAchievements value.
 */
package com.evtetec.play.api.database.achievement.model

data class ParkAchievements(
        val index: Int,
        val parkNameKey: String?,
        val locationId: String,
        val locationName: String,
        val type: String,
        val headerImage: String?,
        val textColor: String?,
        val attractionSectionTextKey: String?,
        val ridesAchievements: List<Achievement>,
        val gamesAchievements: List<GameAchievements>,
        val triviaAchievements: GameAchievements
)
