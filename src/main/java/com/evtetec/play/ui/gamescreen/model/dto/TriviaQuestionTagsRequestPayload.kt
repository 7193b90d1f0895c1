/*
 * Pairs a list of tag strings with a single question type.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TriviaQuestionTagsRequestPayload(
    val tags: List<String>,
    val type: String
)
