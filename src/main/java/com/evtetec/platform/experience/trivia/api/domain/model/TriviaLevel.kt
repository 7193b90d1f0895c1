/*
 * Holds one trivia level's identifier, changeable name and index.
 */
package com.evtetec.platform.experience.trivia.api.domain.model

data class TriviaLevel(
    val identifier: String,
    var name: String,
    val index: Int
)
