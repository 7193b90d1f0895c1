/*
 * Turns an AchievementButtonAnalyticsEntity into an AchievementButtonAnalytics whose fields can
 * never be null.
 */
package com.evtetec.play.api.database.achievement.model

data class AchievementButtonAnalytics(val id: String,
                                      val name: String,
                                      val type: String) {

    companion object {
        @JvmStatic
        fun create(buttonAnalytics: AchievementButtonAnalyticsEntity) =
            if (buttonAnalytics.id != null && buttonAnalytics.name != null && buttonAnalytics.type != null) {
                // Smart casts allow this only because all three fields were checked non-null; one
                // missing field yields null instead.
                AchievementButtonAnalytics(buttonAnalytics.id, buttonAnalytics.name, buttonAnalytics.type)
            } else null
    }
}
