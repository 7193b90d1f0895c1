/*
 * Exposes an achievement's attraction name as a nullable sort key; compareBy orders null keys
 * first.
 */
package app.achievement2

import com.evtetec.play.api.database.achievement.model.Achievement

internal object AchievementAttractionNameSelector : (Achievement) -> Comparable<*>? {
    override fun invoke(achievement: Achievement): Comparable<*>? {
        return achievement.attractionName
    }
}
