/*
 * Supplies an achievement's title as the tie-break key after index when LocationAchievementMerger
 * sorts.
 */
package app.achievement2

import com.evtetec.play.api.database.achievement.model.Achievement

internal object AchievementTitleSelector : (Achievement) -> Comparable<*>? {
    override fun invoke(achievement: Achievement): Comparable<*>? {
        return achievement.title
    }
}
