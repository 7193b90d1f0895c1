package app.game

import app.achievement.readResponse
import app.result.Response2
import app.util2.LocationLookup
import com.evtetec.play.api.database.game.model.Experience
import com.evtetec.play.api.database.game.model.Game
import com.evtetec.play.api.database.game.model.GameContentRequirementsEntity
import com.evtetec.play.api.database.game.model.GameCondition
import com.evtetec.play.api.database.game.model.GameEntity
import com.evtetec.play.api.database.game.model.InLocationsCondition
import com.evtetec.play.api.database.game.model.OverrideCondition
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * The games of the database, stored under game/<game id>.
 */
class GameManager @Inject constructor(private val database: FirebaseDatabase) {

    /** Every game as its raw data, by game id, following changes. */
    fun readGames(): Flowable<Response2<HashMap<String, Any>>> =
        database.reference.child("game").readResponse {
            @Suppress("UNCHECKED_CAST")
            it.value as? HashMap<String, Any> ?: hashMapOf()
        }

    /** The game, following changes; a null value when the database lacks it. */
    fun getGame(gameId: String): Flowable<Response2<GameEntity>> =
        database.reference.child("game").child(gameId).readResponse { it.getValue(GameEntity::class.java)?.also { game -> game.key = gameId } }

    /** What each of the game's content packs requires, under gameContentRequirements/<game id>, following changes. */
    fun getContentRequirements(gameId: String): Flowable<Response2<GameContentRequirementsEntity>> =
        database.reference.child("gameContentRequirements").child(gameId).readResponse { it.getValue(GameContentRequirementsEntity::class.java) }

    /** The games read by canPlayGame, by game id. */
    private val playableGames = HashMap<String, GameEntity>()

    /**
     * Whether the game may be played at the park in the season. The game's rule named after the
     * season decides when there is one: its override, else its locations; otherwise the game's
     * locations do. The park must hold one of those locations (or be one); a game without
     * locations plays anywhere, and one the database lacks nowhere. The game is read once and
     * kept, unless skipCache asks for a fresh read.
     */
    fun canPlayGame(gameId: String, parkId: String?, season: String?, skipCache: Boolean?): Boolean {
        val game = (if (skipCache == true) null else playableGames[gameId])
            ?: getGame(gameId).blockingFirst().resultValue?.also { playableGames[gameId] = it }
            ?: return false
        val rule = season?.let { GameCondition.mapGameRuleConditions(game.gameRulesMap ?: hashMapOf())[it] }
        rule?.filterIsInstance<OverrideCondition>()?.firstOrNull()?.let { return it.override }
        val locations = rule?.filterIsInstance<InLocationsCondition>()?.firstOrNull()?.locations
            ?: game.locations?.keys ?: return true
        return parkId == null || locations.any { id ->
            id == parkId || LocationLookup.findLocation(id)?.let { LocationLookup.findPark(it) }?.id == parkId
        }
    }

    /** The game played at the location, following changes; a null value when none is there. */
    fun getExperience(locationId: String, userId: String?, skipCache: Boolean): Flowable<Response2<Experience>> =
        database.reference.child("game").readResponse<Experience> { snapshot ->
            snapshot.children.mapNotNull { child -> child.getValue(GameEntity::class.java)?.also { it.key = child.key!! } }
                .firstOrNull { it.locations?.containsKey(locationId) == true }
                ?.let { Game(key = it.key, title = it.title, description = it.description,
                    gameAccessible = it.isGameAccessible, playEnabled = true, locationId = locationId) }
        }
}
