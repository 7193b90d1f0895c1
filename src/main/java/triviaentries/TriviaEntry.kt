package triviaentries

/**
 * DaggerAppComponent's TriviaEntry.
 */
class TriviaEntry
