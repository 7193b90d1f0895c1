/*
 * Holds seven nullable color strings for the trophy case, either passed directly or taken field by
 * field from a TrophyCaseColorPaletteEntity.
 */
package com.evtetec.play.api.database.achievement.model

data class TrophyCaseColorPalette(
        val achievementText: String?,
        val background: String?,
        val container: String?,
        val disclaimer: String?,
        val sectionEarnedText: String?,
        val sectionText: String?,
        val silhouette: String?
) {
    /**
     * A null entity yields a palette with every field null instead of failing.
     */
    constructor(colors: TrophyCaseColorPaletteEntity?) : this(
            colors?.achievementText,
            colors?.background,
            colors?.container,
            colors?.disclaimer,
            colors?.sectionEarnedText,
            colors?.sectionText,
            colors?.silhouette)
}
