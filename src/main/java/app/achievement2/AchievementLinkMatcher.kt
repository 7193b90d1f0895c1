/*
 * Matches achievements that share both id and location id with the linked achievement, so the same
 * id at another location fails.
 */
package app.achievement2

import com.evtetec.play.api.database.achievement.model.Achievement
import java.util.function.Predicate

class AchievementLinkMatcher(private val achievementLinked: Achievement) : Predicate<Achievement> {
    override fun test(t: Achievement): Boolean =
        t.id == achievementLinked.id && t.locationId == achievementLinked.locationId
}
