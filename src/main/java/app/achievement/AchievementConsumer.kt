package app.achievement

import app.database.events.Bundle2
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.achievement.model.GameAchievements
import com.evtetec.play.api.database.game.model.GameEntity
import com.evtetec.play.api.database.location.model.Location
import io.reactivex.functions.BiConsumer

/**
 * Takes each game of the games map (game id to raw game) and, for a game played at
 * [attractionLocation], adds the attraction's [achievements] to [games] under the game's title.
 * Games of other locations and attractions without achievements add nothing.
 */
class AchievementConsumer(
    private val achievements: List<Achievement>,
    private val attractionLocation: Location,
    private val games: MutableList<GameAchievements>
) : BiConsumer<String, Any>, java.util.function.BiConsumer<String, Any> {

    override fun accept(gameId: String, rawGame: Any) {
        val game = Bundle2(gameId, rawGame).getValue(GameEntity::class.java) ?: return
        if (achievements.isNotEmpty() && game.locations?.containsKey(attractionLocation.id) == true) {
            games.add(GameAchievements(attractionLocation.id, attractionLocation.name, attractionLocation.nameKey,
                achievements, game.title, game.localization?.titleKey))
        }
    }
}
