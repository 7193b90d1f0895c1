/*
 * Wraps a list of TriviaProgressHistory entries; the list is non-null but may be empty.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.evtetec.play.api.database.trivia.model.TriviaProgressHistory

data class TriviaProgressHistoryByContentIdResponse(
    val histories : List<TriviaProgressHistory>
)
