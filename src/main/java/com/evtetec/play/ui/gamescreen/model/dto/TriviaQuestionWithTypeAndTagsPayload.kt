/*
 * Request payload choosing questions by optional tag request, type list and count; each may be
 * null.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TriviaQuestionWithTypeAndTagsPayload(
    override val requestId: String,
    override val command: String,
    val tagRequest: TriviaQuestionTagsRequestPayload? = null,
    val types: List<String>? = null,
    val nQuestions: Int? = null
) : BasePayload
