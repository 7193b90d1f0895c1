package triviarepository

import triviaservice.TriviaService

/**
 * DaggerAppComponent's TriviaRepository, built from what its binding hands it.
 */
class TriviaRepository(triviaService: TriviaService)
