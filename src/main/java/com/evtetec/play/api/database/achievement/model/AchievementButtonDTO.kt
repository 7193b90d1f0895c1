/*
 * Holds the data for one achievement button. Every field is optional and defaults to null, except
 * visibility, which defaults to hidden.
 */
package com.evtetec.play.api.database.achievement.model

data class AchievementButtonDTO(
    val analytics: AchievementButtonAnalyticsDTO? = null,
    val bundle: String? = null,
    val icon: String? = null,
    val id: String? = null,
    val text: String? = null,
    val type: String? = null,
    val visibility: String? = BUTTON_VISIBILITY_HIDDEN
) {
    companion object {
        const val BUTTON_VISIBILITY_ALWAYS = "always"
        const val BUTTON_VISIBILITY_EARNED = "earned"
        const val BUTTON_VISIBILITY_UNEARNED = "unearned"
        /**
         * This is the default visibility, so a button built without one is hidden.
         */
        const val BUTTON_VISIBILITY_HIDDEN = "hidden"
    }
}
