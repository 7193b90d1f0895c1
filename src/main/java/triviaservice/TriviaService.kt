package triviaservice

import app.result.Response2
import app.trivia.QuestionListFilter
import app.trivia.TriviaQuestionSelector
import com.evtetec.play.api.database.game.model.Game
import com.evtetec.play.api.database.trivia.model.TriviaAnsweredQuestion
import com.evtetec.play.api.database.trivia.model.TriviaCategoryEntity
import com.evtetec.play.api.database.trivia.model.TriviaQuestionEntity
import com.evtetec.play.api.database.trivia.model.TriviaTypedTaggedQuestionEntity
import trivia.TriviaDetailManager

/**
 * DaggerAppComponent's TriviaService: reads the trivia of its detail manager once (blocking, off
 * the main thread) and deals the questions of a deck.
 */
class TriviaService(private val triviaDetailManager: TriviaDetailManager) {

    /** The trivia game at the location with every category; null when the game can't be read. */
    fun getTrivia(triviaId: String, locationId: String): Pair<Game, Map<String, TriviaCategoryEntity>>? {
        val game = triviaDetailManager.loadTrivia(triviaId, locationId).blockingFirst().resultValue ?: return null
        return game to triviaDetailManager.readCategories().blockingFirst().resultValue.orEmpty()
    }

    /**
     * Up to count questions of the deck (the questions with one of the tags, of one of the types)
     * that the guest has not answered; once the whole deck is answered it starts again.
     */
    fun getQuestions(tags: List<String>?, types: List<String>?, count: Int?): List<TriviaTypedTaggedQuestionEntity> {
        val deck = deck(tags, types)
        val answered = QuestionListFilter().apply(triviaDetailManager.readAnswers().blockingFirst(), Response2(deck))
        @Suppress("UNCHECKED_CAST")
        val dealt = select(deck, count ?: deck.size, answered) as Response2<List<TriviaQuestionEntity>>
        return dealt.resultValue.orEmpty().mapNotNull { question -> deck.find { it.key == question.key } }
    }

    /** Clears the guest's answers of the deck of the tags, as a deck answered through is. */
    fun resetDeck(tags: List<String>) {
        val deck = deck(tags, null)
        select(deck, deck.size, Response2(deck.map { TriviaAnsweredQuestion(it.key, false, "") }))
    }

    fun answer(questionId: String, isCorrect: Boolean) = triviaDetailManager.recordAnswer(questionId, isCorrect)

    private fun deck(tags: List<String>?, types: List<String>?) = triviaDetailManager.readQuestions().blockingFirst().resultValue.orEmpty()
        .filter { question -> (tags == null || question.tags.keys.any { it in tags }) && (types == null || question.type in types) }

    private fun select(deck: List<TriviaTypedTaggedQuestionEntity>, count: Int, answered: Any) =
        TriviaQuestionSelector(triviaDetailManager.answeredQuestions, count)
            .selectQuestions(Response2(deck.map { TriviaQuestionEntity(it.key) }.toMutableList()), Response2(null), answered)
}
