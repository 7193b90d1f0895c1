package trivia

import android.content.Context
import app.achievement.AchievementManager
import app.achievement.readResponse
import app.database.events.Bundle2
import app.result.Response2
import app.trivia.TriviaGameCombiner
import app.util2.LocationLookup
import appstate.AppStateStore
import auth.AuthManager
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.game.model.Game
import com.evtetec.play.api.database.gameboard.model.MarkerEntity
import com.evtetec.play.api.database.trivia.model.TriviaAnsweredQuestion
import com.evtetec.play.api.database.trivia.model.TriviaAnsweredQuestionDTO
import com.evtetec.play.api.database.trivia.model.TriviaAnsweredQuestionEntity
import com.evtetec.play.api.database.trivia.model.TriviaCategoryEntity
import com.evtetec.play.api.database.trivia.model.TriviaEntity
import com.evtetec.play.api.database.trivia.model.TriviaProgress
import com.evtetec.play.api.database.trivia.model.TriviaProgressEntity
import com.evtetec.play.api.database.trivia.model.TriviaQuestionEntity
import com.evtetec.play.api.database.trivia.model.TriviaTypedTaggedQuestionEntity
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.Flowable
import io.reactivex.functions.Function5

/**
 * The trivia in the database: a trivia game at trivia/<trivia id>, the location's marker at
 * marker/<location id>, the guest's progress at triviaProgress/<guest id>/<location id>, the
 * categories at triviaCategory/<id>, the questions with their answers at triviaQuestion/<id>, the
 * deck's typed and tagged questions at triviaTypedTaggedQuestion/<id> and the guest's answers at
 * triviaAnswered/<guest id>/<question id>.
 */
class TriviaDetailManager(
    context: Context,
    private val achievementManager: AchievementManager,
    private val authManager: AuthManager,
    appStateStore: AppStateStore,
    playfileViewModel: PlayfileViewModel
) {
    private val database get() = FirebaseDatabase.getInstance().reference

    /** The guest's answered questions, by question id. */
    val answeredQuestions: DatabaseReference get() = database.child("triviaAnswered").child(authManager.getSwid())

    /**
     * The trivia game at the location, as TriviaGameCombiner joins the trivia, the location's
     * marker, the guest's progress there and the location's and its park's achievements.
     */
    fun loadTrivia(triviaId: String, locationId: String): Flowable<Response2<Game>> {
        val parkId = LocationLookup.findLocation(locationId)?.let { LocationLookup.findPark(it) }?.id
        val achievementsAt = { id: String? ->
            id?.let { achievementManager.getLocationAchievements(authManager.getUserId(), it).map { list -> Response2(list) }.toFlowable() }
                ?: Flowable.just(Response2(emptyList<Achievement>()))
        }
        return Flowable.combineLatest(
            database.child("trivia").child(triviaId).readResponse { it.getValue(TriviaEntity::class.java)?.apply { key = triviaId } },
            readMarker(locationId),
            readProgress(locationId),
            achievementsAt(locationId), achievementsAt(parkId),
            Function5<Response2<TriviaEntity>, Response2<MarkerEntity>, Response2<TriviaProgress>, Response2<List<Achievement>>,
                Response2<List<Achievement>>, Response2<Game>> { trivia, marker, progress, location, park ->
                @Suppress("UNCHECKED_CAST")
                TriviaGameCombiner(locationId).combine(trivia, marker, progress, location, park) as Response2<Game>
            })
    }

    /** The guest's progress in a trivia content: a location's, or a category's by its content id. */
    fun progress(contentId: String): DatabaseReference = database.child("triviaProgress").child(authManager.getSwid()).child(contentId)

    /** The guest's progress in the content as TriviaProgress; null while it has none. */
    fun readProgress(contentId: String) = progress(contentId).readResponse { snapshot ->
        snapshot.getValue(TriviaProgressEntity::class.java)?.let { TriviaProgress.parse(it.apply { key = contentId }) }
    }

    fun readMarker(locationId: String) = database.child("marker").child(locationId).readResponse { it.getValue(MarkerEntity::class.java) }

    /** The question of the id as a question with its answers (TriviaQuestionEntity); null when there is none. */
    fun readQuestion(id: String) = database.child("triviaQuestion").child(id).readResponse { TriviaQuestionEntity.parse(Bundle2(id, it.value)) }

    /** Every category, by id. */
    fun readCategories(): Flowable<Response2<Map<String, TriviaCategoryEntity>>> =
        database.child("triviaCategory").readResponse { snapshot ->
            snapshot.children.associate { it.key!! to it.getValue(TriviaCategoryEntity::class.java)!! }
        }

    fun readQuestions(): Flowable<Response2<List<TriviaTypedTaggedQuestionEntity>>> =
        database.child("triviaTypedTaggedQuestion").readResponse { snapshot ->
            snapshot.children.mapNotNull { TriviaTypedTaggedQuestionEntity.parse(Bundle2(it.key, it.value)) }
        }

    fun readAnswers(): Flowable<Response2<List<TriviaAnsweredQuestion>>> =
        answeredQuestions.readResponse { snapshot ->
            snapshot.children.map { TriviaAnsweredQuestion.parse(it.getValue(TriviaAnsweredQuestionEntity::class.java)!!.apply { key = it.key!! }) }
        }

    /** Records the guest's answer, dated today. */
    fun recordAnswer(questionId: String, isCorrect: Boolean) {
        answeredQuestions.child(questionId).setValue(TriviaAnsweredQuestionDTO(isCorrect))
    }
}
