package triviausecase

import kotlinx.coroutines.CoroutineDispatcher
import localizationreader.LocalizationReader
import triviarepository.TriviaRepository

/**
 * DaggerAppComponent's TriviaExperienceUseCase, built from what its binding hands it.
 */
class TriviaExperienceUseCase(
    triviaRepository: TriviaRepository,
    localizationReader: LocalizationReader,
    coroutineDispatcher: CoroutineDispatcher
)
