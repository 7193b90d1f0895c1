/*
 * Supplies an achievement's index as the primary sort key when LocationAchievementMerger orders
 * new entries.
 */
package app.achievement2

import com.evtetec.play.api.database.achievement.model.Achievement

internal object AchievementIndexSelector : (Achievement) -> Comparable<*>? {
    override fun invoke(achievement: Achievement): Comparable<*>? {
        return achievement.index
    }
}
