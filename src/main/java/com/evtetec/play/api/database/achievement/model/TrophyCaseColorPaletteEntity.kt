/*
 * Holds seven optional strings, all defaulting to null, which TrophyCaseTab.create passes whole to
 * the TrophyCaseColorPalette constructor.
 */
package com.evtetec.play.api.database.achievement.model

data class TrophyCaseColorPaletteEntity(
    val achievementText: String? = null,
    val background: String? = null,
    val container: String? = null,
    val disclaimer: String? = null,
    val sectionEarnedText: String? = null,
    val sectionText: String? = null,
    val silhouette: String? = null
)
