/*
 * Deck-reset request payload whose tag request, unlike the typed query, cannot be null.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TriviaResetDeckPayload(
    override val requestId: String,
    override val command: String,
    val tagRequest: TriviaQuestionTagsRequestPayload
) : BasePayload
