/*
 * A stored level record whose defaults give it a no-argument constructor for deserialization.
 */
package com.evtetec.play.api.database.trivia.model

data class TriviaLevelEntity(
    val index: Int = 0,
    val nameKey: String = "",
)
