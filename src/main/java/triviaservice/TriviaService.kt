package triviaservice

import trivia.TriviaDetailManager

/**
 * DaggerAppComponent's TriviaService, built from what its binding hands it.
 */
class TriviaService(triviaDetailManager: TriviaDetailManager)
