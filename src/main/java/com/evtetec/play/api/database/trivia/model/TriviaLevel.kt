/*
 * A plain trivia level value with no defaults; only name can be reassigned.
 */
package com.evtetec.play.api.database.trivia.model

data class TriviaLevel(
    val identifier: String,
    var name: String,
    val index: Int
)
