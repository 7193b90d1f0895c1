/*
 * Holds raw achievement theme values, each nullable and defaulting to null, so any subset may be
 * absent; AchievementTheme.parse decides which are required.
 */
package com.evtetec.play.api.database.theme.model

data class AchievementThemeEntity(
    val titleTextColor: String? = null,
    val subtitleTextColor: String? = null,
    val descriptionTextColor: String? = null,
    val ctaTextColor: String? = null,
    val containerBackgroundColor: String? = null,
    val backgroundImage: String? = null,
    val dividerEnabled: Boolean? = null,
    val preEarnBackgroundImage: String? = null,
    val postEarnBackgroundImage: String? = null,
    val dividerColor: String? = null,
    val socialSharingBackgroundImage: String? = null
)
