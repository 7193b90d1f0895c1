/*
 * Turns a raw AchievementThemeEntity, whose fields may all be null, into a checked
 * AchievementTheme. The companion's parse nests one let block per required field and returns from
 * the innermost block when all pass. If any check fails, control drops out of the chain, the whole
 * entity is reported through ErrorReporter, and null is returned.
 */
package com.evtetec.play.api.database.theme.model

import app.result.ErrorReporter

/**
 * In this class the six text, color and image fields are never null or blank, while the divider
 * color and the three extra images stay optional.
 */
data class AchievementTheme(
    val titleTextColor: String,
    val subtitleTextColor: String,
    val descriptionTextColor: String,
    val ctaTextColor: String,
    val containerBackgroundColor: String,
    val backgroundImage: String,
    val dividerEnabled: Boolean,
    val dividerColor: String?,
    val socialSharingBackgroundImage: String?,
    val preEarnBackgroundImage: String?,
    val postEarnBackgroundImage: String?
) {

    companion object {

        /**
         * Returns a theme only when every required field passes; optional fields are copied
         * unchecked, so they may be null or blank.
         */
        fun parse(
            theme: AchievementThemeEntity
        ): AchievementTheme? {

            // takeUnless turns a blank string into null, so a value such as " " fails like null:
            // titleTextColor = " " skips every inner block.
            theme.titleTextColor?.takeUnless { it.isBlank() }?.let { titleTextColor ->
                theme.subtitleTextColor?.takeUnless { it.isBlank() }?.let { subtitleTextColor ->
                    theme.descriptionTextColor?.takeUnless { it.isBlank() }?.let { descriptionTextColor ->
                        theme.descriptionTextColor?.takeUnless { it.isBlank() }?.let { descriptionTextColor ->
                            theme.ctaTextColor?.takeUnless { it.isBlank() }?.let { ctaTextColor ->
                                theme.containerBackgroundColor?.takeUnless { it.isBlank() }?.let { containerBackgroundColor ->
                                    theme.backgroundImage?.takeUnless { it.isBlank() }?.let { backgroundImage ->
                                        theme.dividerEnabled?.let { dividerEnabled ->
                                            return AchievementTheme(
                                                titleTextColor = titleTextColor,
                                                subtitleTextColor = subtitleTextColor,
                                                descriptionTextColor = descriptionTextColor,
                                                ctaTextColor = ctaTextColor,
                                                containerBackgroundColor = containerBackgroundColor,
                                                backgroundImage = backgroundImage,
                                                dividerEnabled = dividerEnabled,
                                                dividerColor = theme.dividerColor,
                                                socialSharingBackgroundImage = theme.socialSharingBackgroundImage,
                                                preEarnBackgroundImage = theme.preEarnBackgroundImage,
                                                postEarnBackgroundImage = theme.postEarnBackgroundImage
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached only when some required field was null or blank; the message embeds the
            // entity's data class toString.
            ErrorReporter.instance.reportWithTag(
                AchievementTheme::class.java,
                "Error attempting to parse achievement theme, theme: $theme"
            )

            return null
        }
    }
}
