package app.game

import app.achievement.readResponse
import app.result.Response2
import com.evtetec.play.api.database.game.model.Experience
import com.evtetec.play.api.database.game.model.Game
import com.evtetec.play.api.database.game.model.GameEntity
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

    /** The game played at the location, following changes; a null value when none is there. */
    fun getExperience(locationId: String, userId: String?, skipCache: Boolean): Flowable<Response2<Experience>> =
        database.reference.child("game").readResponse<Experience> { snapshot ->
            snapshot.children.mapNotNull { child -> child.getValue(GameEntity::class.java)?.also { it.key = child.key!! } }
                .firstOrNull { it.locations?.containsKey(locationId) == true }
                ?.let { Game(key = it.key, title = it.title, description = it.description,
                    gameAccessible = it.isGameAccessible, playEnabled = true, locationId = locationId) }
        }
}
