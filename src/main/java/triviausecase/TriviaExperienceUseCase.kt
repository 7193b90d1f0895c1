/*
 * Runs every TriviaRepository call inside withContext on the injected dispatcher, so the
 * repository's blocking database reads happen there while the caller suspends. Only getCategories
 * adds work of its own: it looks up all category name and subtitle keys in one LocalizationReader
 * call and writes the found texts back into the same TriviaCategory objects before returning the
 * pair.
 */
package triviausecase

import com.evtetec.play.api.database.trivia.model.TriviaProgressStats
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import localizationreader.LocalizationReader
import triviarepository.TriviaRepository

/**
 * DaggerAppComponent's TriviaExperienceUseCase: the trivia of its repository, read on its
 * dispatcher, with the categories' texts in the guest's language.
 */
class TriviaExperienceUseCase(
    private val triviaRepository: TriviaRepository,
    private val localizationReader: LocalizationReader,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /** The trivia game and its categories, named in the guest's language (a key without a text stays). */
    suspend fun getCategories(triviaId: String, locationId: String) = withContext(coroutineDispatcher) {
        // A null from the repository skips the lookup and is returned as null; otherwise also
        // hands back the same pair, whose categories are changed in place.
        triviaRepository.getCategories(triviaId, locationId)?.also { (_, categories) ->
            val texts = localizationReader.readTexts(*categories.flatMap { listOfNotNull(it.name, it.subtitle) }.toTypedArray()).value.orEmpty()
            // A null value from readTexts becomes an empty map, so every name and subtitle then
            // keeps its key.
            categories.forEach { category ->
                category.name = texts[category.name] ?: category.name
                // A null subtitle stays null; key k with texts {k=Hello} becomes Hello, and with
                // no entry it stays k.
                category.subtitle = category.subtitle?.let { texts[it] ?: it }
            }
        }
    }

    /**
     * A dispatcher thread stays busy while the deck and answer reads block.
     */
    suspend fun getQuestions(tags: List<String>?, types: List<String>?, count: Int?) =
        withContext(coroutineDispatcher) { triviaRepository.getQuestions(tags, types, count) }

    suspend fun answer(questionId: String, isCorrect: Boolean) =
        withContext(coroutineDispatcher) { triviaRepository.answer(questionId, isCorrect) }

    suspend fun resetDeck(tags: List<String>) = withContext(coroutineDispatcher) { triviaRepository.resetDeck(tags) }

    suspend fun countQuestions(tags: List<String>, types: List<String>) =
        withContext(coroutineDispatcher) { triviaRepository.countQuestions(tags, types) }

    suspend fun getQuestionsById(ids: List<String>) = withContext(coroutineDispatcher) { triviaRepository.getQuestionsById(ids) }

    suspend fun resetQuestions(ids: List<String>) = withContext(coroutineDispatcher) { triviaRepository.resetQuestions(ids) }

    suspend fun getProgress(contentId: String) = withContext(coroutineDispatcher) { triviaRepository.getProgress(contentId) }

    suspend fun getProgressHistory(contentId: String) = withContext(coroutineDispatcher) { triviaRepository.getProgressHistory(contentId) }

    suspend fun addProgressStats(contentId: String, stats: List<TriviaProgressStats>) =
        withContext(coroutineDispatcher) { triviaRepository.addProgressStats(contentId, stats) }

    suspend fun getAssets(locationId: String, categoryId: String) =
        withContext(coroutineDispatcher) { triviaRepository.getAssets(locationId, categoryId) }
}
