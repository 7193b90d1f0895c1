/*
 * Folds one location's achievements into a shared, caller-owned list of per-location game groups
 * when used as a BiConsumer callback. The first argument is ignored, and only the location id
 * decides whether anything changes.
 */
package app.achievement2

import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.achievement.model.GameAchievements
import com.evtetec.play.api.database.game.model.GameEntity
import com.evtetec.play.api.database.location.model.Location
import java.util.function.BiConsumer

class LocationAchievementMerger(
    private val achievements: List<Achievement>,
    private val location: Location,
    private val gameAchievements: MutableList<GameAchievements>,
    private val game: GameEntity
) : BiConsumer<String, String> {
    // Merges the achievements into the entry for this location, or adds a new sorted entry if none exists yet.
    override fun accept(t: String, locationId: String) {
        // An empty achievement list or a non-matching location id does nothing, so only this
        // location's call changes the list.
        if (achievements.isNotEmpty() && locationId == location.id) {
            // Existing entries are matched by location name rather than id, so locations with the
            // same name share one entry.
            gameAchievements.find { it.locationName == location.name }?.let {
                // The set drops duplicates by Achievement equality and keeps the existing order,
                // appending the new achievements unsorted.
                it.achievements =
                    it.achievements.toMutableSet().apply { addAll(achievements) }.toList()
            } ?: gameAchievements.add(
                GameAchievements(
                    locationId = location.id,
                    locationName = location.name,
                    locationNameKey = location.nameKey,
                    achievements = achievements.sortedWith(
                        compareBy(
                            AchievementIndexSelector,
                            AchievementTitleSelector
                        )
                    ),
                    gameName = game.title,
                    gameNameKey = game.localization?.titleKey
                )
            )
        }
    }
}
