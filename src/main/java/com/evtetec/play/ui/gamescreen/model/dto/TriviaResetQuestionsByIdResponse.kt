/*
 * Outcome of a reset by identifiers, optionally listing identifiers not found.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TriviaResetQuestionsByIdResponse(
    val success: Boolean,
    val questionNotFound: List<String>? = null
)
