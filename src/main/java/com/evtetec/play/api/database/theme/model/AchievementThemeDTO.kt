/*
 * Holds optional styling for an achievement display, with colors and the background image kept as
 * strings; every field defaults to null, meaning unset.
 */
package com.evtetec.play.api.database.theme.model

data class AchievementThemeDTO(
    val titleTextColor: String? = null,
    val subtitleTextColor: String? = null,
    val descriptionTextColor: String? = null,
    val ctaTextColor: String? = null,
    val containerBackgroundColor: String? = null,
    val backgroundImage: String? = null,
    val dividerEnabled: Boolean? = null,
    val dividerColor: String? = null
)
