/*
 * Holds a trivia level's position and name key, with defaults throughout.
 */
package com.evtetec.play.api.database.trivia.model

data class TriviaLevelDTO constructor(
    val index: Int = 0,
    val nameKey: String = "",
)
