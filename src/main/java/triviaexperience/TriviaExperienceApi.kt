package triviaexperience

import triviausecase.TriviaExperienceUseCase

/**
 * DaggerAppComponent's TriviaExperienceApi: what the game screen asks of the trivia.
 */
class TriviaExperienceApi(private val triviaExperienceUseCase: TriviaExperienceUseCase) {

    suspend fun getCategories(triviaId: String, locationId: String) = triviaExperienceUseCase.getCategories(triviaId, locationId)

    suspend fun getQuestions(tags: List<String>?, types: List<String>?, count: Int?) =
        triviaExperienceUseCase.getQuestions(tags, types, count)

    suspend fun answer(questionId: String, isCorrect: Boolean) = triviaExperienceUseCase.answer(questionId, isCorrect)

    suspend fun resetDeck(tags: List<String>) = triviaExperienceUseCase.resetDeck(tags)
}
