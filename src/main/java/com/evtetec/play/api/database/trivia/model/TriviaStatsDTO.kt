/*
 * Holds a trivia round count, which defaults to zero when absent.
 */
package com.evtetec.play.api.database.trivia.model

data class TriviaStatsDTO constructor(
    val roundCount: Int = 0,
)
