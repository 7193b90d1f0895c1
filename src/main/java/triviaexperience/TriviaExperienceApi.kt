/*
 * Passes every call with its arguments unchanged to the held TriviaExperienceUseCase and returns
 * its result; all methods suspend, since the use case switches to its own dispatcher for the
 * blocking trivia reads.
 */
package triviaexperience

import com.evtetec.play.api.database.trivia.model.TriviaProgressStats
import triviausecase.TriviaExperienceUseCase

/**
 * DaggerAppComponent's TriviaExperienceApi: what the game screen asks of the trivia.
 */
class TriviaExperienceApi(private val triviaExperienceUseCase: TriviaExperienceUseCase) {

    suspend fun getCategories(triviaId: String, locationId: String) = triviaExperienceUseCase.getCategories(triviaId, locationId)

    /**
     * Null tags or types turn that filter off, and a null count deals unanswered questions up to
     * the whole deck's size.
     */
    suspend fun getQuestions(tags: List<String>?, types: List<String>?, count: Int?) =
        triviaExperienceUseCase.getQuestions(tags, types, count)

    suspend fun answer(questionId: String, isCorrect: Boolean) = triviaExperienceUseCase.answer(questionId, isCorrect)

    suspend fun resetDeck(tags: List<String>) = triviaExperienceUseCase.resetDeck(tags)

    suspend fun countQuestions(tags: List<String>, types: List<String>) = triviaExperienceUseCase.countQuestions(tags, types)

    suspend fun getQuestionsById(ids: List<String>) = triviaExperienceUseCase.getQuestionsById(ids)

    /**
     * Resolves to the ids that are neither in the full deck nor stored as a question; the guest's
     * answers to all other ids are removed.
     */
    suspend fun resetQuestions(ids: List<String>) = triviaExperienceUseCase.resetQuestions(ids)

    suspend fun getProgress(contentId: String) = triviaExperienceUseCase.getProgress(contentId)

    suspend fun getProgressHistory(contentId: String) = triviaExperienceUseCase.getProgressHistory(contentId)

    suspend fun addProgressStats(contentId: String, stats: List<TriviaProgressStats>) = triviaExperienceUseCase.addProgressStats(contentId, stats)

    suspend fun getAssets(locationId: String, categoryId: String) = triviaExperienceUseCase.getAssets(locationId, categoryId)
}
