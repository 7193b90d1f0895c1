/*
 * Holds a trivia round count, which defaults to zero.
 */
package com.evtetec.play.api.database.trivia.model

data class TriviaStatsEntity(
        val roundCount : Int = 0
)
