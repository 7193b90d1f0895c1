/*
 * Returns an achievement's index as a nullable sort key for compareBy-style ordering.
 */
package app.achievement2

import com.evtetec.play.api.database.achievement.model.Achievement

internal object AchievementIndexMapper : (Achievement) -> Comparable<*>? {
    override fun invoke(achievement: Achievement): Comparable<*>? = achievement.index
}
