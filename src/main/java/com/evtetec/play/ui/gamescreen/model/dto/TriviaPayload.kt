/*
 * Carries a question's correctness, location and tags, plus the requestId and command it overrides
 * from BasePayload.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TriviaPayload(
    override val requestId: String,
    override val command: String,
    val locationId: String,
    val questionId: String,
    val isCorrect: Boolean,
    val tags: List<String>
) : BasePayload
