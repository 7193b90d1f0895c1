/*
 * Turns the service's trivia game and raw category entities into the game's TriviaCategory list;
 * every other method passes its arguments to the same TriviaService call and returns its result
 * unchanged, so the blocking reads and the deck rules live in the service.
 */
package triviarepository

import com.evtetec.play.api.database.game.model.Game
import com.evtetec.play.api.database.trivia.model.TriviaCategory
import com.evtetec.play.api.database.trivia.model.TriviaProgressStats
import triviaservice.TriviaService

/**
 * DaggerAppComponent's TriviaRepository: the trivia of its service as the game's models.
 */
class TriviaRepository(private val triviaService: TriviaService) {

    /**
     * The trivia game at the location and the categories its marker enables, in their order;
     * names and subtitles are still their text keys.
     */
    fun getCategories(triviaId: String, locationId: String): Pair<Game, List<TriviaCategory>>? =
        triviaService.getTrivia(triviaId, locationId)?.let { (game, categories) ->
            game to game.trivia?.parseCategories.orEmpty().filterValues { it.enabled }.mapNotNull { (id, item) ->
                categories[id]?.let {
                    // A category appears only when the game enables it and the service's map holds
                    // an entity for its id; a game without trivia gives an empty list, and null
                    // comes only from a missing game. contentId falls back to the id and the
                    // game's index sets the order: enabled a(index 2), b(index 1) and c with no
                    // entity give [b, a].
                    TriviaCategory(identifier = id, name = it.nameKey, image = it.imageName, colorPalette = it.colorPalette,
                        resetTaggedQuestions = it.resetTaggedQuestions, subtitle = it.subtitleKey, tags = it.activeTags,
                        index = item.index, tagRequestType = item.tagRequestType, contentId = it.contentId ?: id,
                        totalQuestions = it.totalQuestions, questionsPerRound = it.questionsPerRound, assets = it.assets)
                }
            }.sortedBy { it.index }
        }

    fun getQuestions(tags: List<String>?, types: List<String>?, count: Int?) = triviaService.getQuestions(tags, types, count)

    fun answer(questionId: String, isCorrect: Boolean) = triviaService.answer(questionId, isCorrect)

    fun resetDeck(tags: List<String>) = triviaService.resetDeck(tags)

    fun countQuestions(tags: List<String>, types: List<String>) = triviaService.countQuestions(tags, types)

    fun getQuestionsById(ids: List<String>) = triviaService.getQuestionsById(ids)

    fun resetQuestions(ids: List<String>) = triviaService.resetQuestions(ids)

    fun getProgress(contentId: String) = triviaService.getProgress(contentId)

    fun getProgressHistory(contentId: String) = triviaService.getProgressHistory(contentId)

    fun addProgressStats(contentId: String, stats: List<TriviaProgressStats>) = triviaService.addProgressStats(contentId, stats)

    /**
     * Returns the merged colours paired with the category entity, which is null when the id is
     * unknown.
     */
    fun getAssets(locationId: String, categoryId: String) = triviaService.getAssets(locationId, categoryId)
}
