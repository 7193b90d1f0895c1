package triviaexperience

import triviausecase.TriviaExperienceUseCase

/**
 * DaggerAppComponent's TriviaExperienceApi, built from what its binding hands it.
 */
class TriviaExperienceApi(triviaExperienceUseCase: TriviaExperienceUseCase)
