/*
 * Request payload that names trivia questions by their identifier strings.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TriviaQuestionsByIdPayload(
    override val requestId: String,
    override val command: String,
    val identifiers: List<String>
) : BasePayload
