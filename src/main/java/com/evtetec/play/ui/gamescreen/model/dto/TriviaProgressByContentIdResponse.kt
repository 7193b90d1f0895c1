/*
 * Wraps one TriviaProgress; as a plain class it compares by identity, not content.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.evtetec.play.api.database.trivia.model.TriviaProgress

class TriviaProgressByContentIdResponse(
    val progress: TriviaProgress
)
