/*
 * Holds seven optional color strings for parts of a trophy case, each left null unless a value is
 * supplied.
 */
package com.evtetec.play.api.database.achievement.model

data class TrophyCaseColorPaletteDTO(
    val achievementText: String? = null,
    val background: String? = null,
    val container: String? = null,
    val disclaimer: String? = null,
    val sectionEarnedText: String? = null,
    val sectionText: String? = null,
    val silhouette: String? = null
)
