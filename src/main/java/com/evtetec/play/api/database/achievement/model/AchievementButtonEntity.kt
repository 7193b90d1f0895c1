/*
 * Describes an achievement button in which every field is nullable and defaults to null, except
 * visibility, which defaults to the hidden constant. The nested analytics and game entities can be
 * turned into non-null models by their own create methods.
 */
package com.evtetec.play.api.database.achievement.model

data class AchievementButtonEntity(val analytics: AchievementButtonAnalyticsEntity? = null,
                                   val game: AchievementButtonGameEntity? = null,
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
                                   val visibility: String? = BUTTON_VISIBILITY_HIDDEN) {

    /**
     * Known visibility strings; since visibility is a plain nullable String, other values or null
     * can still be stored.
     */
    companion object {
        const val BUTTON_VISIBILITY_HIDDEN = "hidden"
        const val BUTTON_VISIBILITY_EARNED = "earned"
        const val BUTTON_VISIBILITY_UNEARNED = "unearned"
        const val BUTTON_VISIBILITY_ALWAYS = "always"
    }
}
