package app.game

import app.achievement.readResponse
import app.result.Response2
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
}
