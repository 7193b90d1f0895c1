/*
 * Holds an achievement button's display, description, call-to-action and visibility fields, and
 * builds them from an AchievementButtonEntity. The factory copies each plain field as is and
 * converts the nested analytics and game entities through their own create factories.
 */
package com.evtetec.play.api.database.achievement.model

/**
 * Every field is optional. visibility is the only one with a non-null default, "hidden".
 */
data class AchievementButton(
        val analytics: AchievementButtonAnalytics? = null,
        val game: AchievementButtonGame? = null,
        val bundle: String? = null,
        val icon: String? = null,
        val id: String? = null,
        val text: String? = null,
        val type: String? = null,
        val ctaTextPostEarn: String? = null,
        val ctaTextPreEarn: String? = null,
        val ctaDeepLink: String? = null,
        val descriptionIcon: String? = null,
        val descriptionPreEarn: String? = null,
        val descriptionPostEarn: String? = null,
        val visibility: String? = "hidden"
) {
    companion object {
        /**
         * visibility is copied straight from the entity, so a null there yields null rather than
         * the "hidden" default. Missing analytics or game entities stay null.
         */
        @JvmStatic
        fun create(button: AchievementButtonEntity) =
             AchievementButton(
                        analytics = button.analytics?.let { AchievementButtonAnalytics.create(it) },
                        game = button.game?.let { AchievementButtonGame.create(it) },
                        bundle = button.bundle,
                        icon = button.icon,
                        id = button.id,
                        text = button.text,
                        type = button.type,
                        ctaTextPostEarn = button.ctaTextPostEarn,
                        ctaTextPreEarn = button.ctaTextPreEarn,
                        ctaDeepLink = button.ctaDeepLink,
                        descriptionIcon = button.descriptionIcon,
                        descriptionPreEarn = button.descriptionPreEarn,
                        descriptionPostEarn = button.descriptionPostEarn,
                        visibility = button.visibility
                    )
    }
}
