package com.evtetec.play.api.database.trivia.model

/**
 * Groups three optional color strings used as a category's palette.
 */
data class TriviaColorDTO(val backgroundColor: String? = null, val strokeColor: String? = null, val remainingStrokeColor: String? = null)
