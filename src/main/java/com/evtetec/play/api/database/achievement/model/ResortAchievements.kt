/*
 * Data holder for a resort: its parks, an optional color palette and a special-achievements
 * section whose header and text color default to null; only locationName is reassignable.
 */
package com.evtetec.play.api.database.achievement.model

data class ResortAchievements(
        val locationId: String,
        var locationName: String,
        val index: Int,
        val colors: TrophyCaseColorPalette?,
        val parkAchievements: List<ParkAchievements>,
        val specialAchievements: List<Achievement>?,
        val specialAchievementsSectionType: String,
        val specialAchievementSectionHeader: String? = null,
        val specialAchievementShowDivider: Boolean,
        val specialAchievementSectionTextColor: String? = null
)
