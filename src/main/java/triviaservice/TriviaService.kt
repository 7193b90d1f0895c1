package triviaservice

import app.result.Response2
import app.trivia.QuestionListFilter
import app.trivia.TriviaQuestionSelector
import com.evtetec.play.api.database.game.model.Game
import app.achievement.readResponse
import app.util2.Clock
import com.evtetec.play.api.database.trivia.model.TriviaAnsweredQuestion
import com.evtetec.play.api.database.trivia.model.TriviaColor
import com.evtetec.play.api.database.trivia.model.TriviaProgress
import com.evtetec.play.api.database.trivia.model.TriviaProgressEntity
import com.evtetec.play.api.database.trivia.model.TriviaProgressHistory
import com.evtetec.play.api.database.trivia.model.TriviaProgressHistoryEntity
import com.evtetec.play.api.database.trivia.model.TriviaProgressStats
import com.evtetec.play.extensions.today
import dates.format
import metrics.TriviaColorMerger
import com.evtetec.play.api.database.trivia.model.TriviaCategoryEntity
import com.evtetec.play.api.database.trivia.model.TriviaQuestionEntity
import com.evtetec.play.api.database.trivia.model.TriviaTypedTaggedQuestionEntity
import trivia.TriviaDetailManager

/**
 * DaggerAppComponent's TriviaService: reads the trivia of its detail manager once (blocking, off
 * the main thread), deals the questions of a deck and keeps the guest's answers and progress.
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

    /** How many questions the deck of the tags and types holds. */
    fun countQuestions(tags: List<String>, types: List<String>) = deck(tags, types).size

    /** The questions of the ids that the database holds, with their answers. */
    fun getQuestionsById(ids: List<String>) = ids.mapNotNull { triviaDetailManager.readQuestion(it).blockingFirst().resultValue }

    /**
     * Clears the guest's answers to the questions of the ids, the deck's or those with answers; returns
     * the ids of no question.
     */
    fun resetQuestions(ids: List<String>): List<String> {
        val deck = deck(null, null).map { it.key }
        return ids.filter { id ->
            (id !in deck && triviaDetailManager.readQuestion(id).blockingFirst().resultValue == null)
                .also { if (!it) triviaDetailManager.answeredQuestions.child(id).removeValue() }
        }
    }

    /** The guest's progress in the content; null while it has none. */
    fun getProgress(contentId: String): TriviaProgress? = triviaDetailManager.readProgress(contentId).blockingFirst().resultValue

    /** The content's past rounds: the progress's history, by date. */
    fun getProgressHistory(contentId: String) = triviaDetailManager.progress(contentId).child("history").readResponse { snapshot ->
        snapshot.children.mapNotNull { it.getValue(TriviaProgressHistoryEntity::class.java)?.apply { key = it.key!! }?.let(TriviaProgressHistory::parse) }
    }.blockingFirst().resultValue.orEmpty()

    /**
     * Adds the answers to the guest's progress in the content: each one's stat by its question, today's
     * score (the points of the right ones), the high score the best day's, and when it changed.
     */
    fun addProgressStats(contentId: String, stats: List<TriviaProgressStats>) {
        val reference = triviaDetailManager.progress(contentId)
        val progress = reference.readResponse { it.getValue(TriviaProgressEntity::class.java) }.blockingFirst().resultValue
        val today = String.format(Clock.now())
        val score = (progress?.parseDailyScores?.get(today) ?: 0) + stats.filter { it.isCorrect }.sumOf { it.points }
        reference.updateChildren(stats.associate { "stats/${it.questionId}" to mapOf("points" to it.points, "dateAnswered" to it.dateAnswered,
            "isCorrect" to it.isCorrect, "numberRound" to it.numberRound, "numberQuestion" to it.numberQuestion) } +
            mapOf("dailyScores/$today" to score, "highscore" to maxOf(progress?.highscore ?: 0, score),
                "completed" to (progress?.completed ?: false), "updated" to String.today()))
    }

    /** The colours of the category at the location (its palette's, else the location's marker's) and the category. */
    fun getAssets(locationId: String, categoryId: String) = triviaDetailManager.readCategories().blockingFirst().resultValue?.get(categoryId).let { category ->
        TriviaColorMerger.INSTANCE.apply(triviaDetailManager.readMarker(locationId).blockingFirst(), Response2(category)) as TriviaColor to category
    }

    private fun deck(tags: List<String>?, types: List<String>?) = triviaDetailManager.readQuestions().blockingFirst().resultValue.orEmpty()
        .filter { question -> (tags == null || question.tags.keys.any { it in tags }) && (types == null || question.type in types) }

    private fun select(deck: List<TriviaTypedTaggedQuestionEntity>, count: Int, answered: Any) =
        TriviaQuestionSelector(triviaDetailManager.answeredQuestions, count)
            .selectQuestions(Response2(deck.map { TriviaQuestionEntity(it.key) }.toMutableList()), Response2(null), answered)
}
