package functions

/**
 * Combines the five responses that make up a trivia game (trivia, marker, progress, location and
 * park achievements) into one Response2 of the game.
 */
interface GameCombiner {
    fun combine(triviaResponse: Any?, markerLocationResponse: Any?, triviaProgressResponse: Any?,
                achievementsResponse: Any?, parkAchievementsResponse: Any?): Any
}
