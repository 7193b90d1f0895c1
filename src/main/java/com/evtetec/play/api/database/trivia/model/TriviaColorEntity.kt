/*
 * Holds nullable colour strings that default to null; TriviaColor.parse reads them.
 */
package com.evtetec.play.api.database.trivia.model

data class TriviaColorEntity(
    val backgroundColor: String? = null,
    val strokeColor: String? = null,
    val remainingStrokeColor: String? = null
) {
}
