/*
 * Combines a tag request with a list of type strings, plus the requestId and command overridden
 * from BasePayload.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TriviaQuestionCountByTypesAndTagsPayload(
    override val requestId: String,
    override val command: String,
    val tagRequest: TriviaQuestionTagsRequestPayload,
    val types: List<String>
) : BasePayload
