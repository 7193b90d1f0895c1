/*
 * Trivia styling: nullable colour and height strings, plus image maps keyed by string.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TriviaAssetsResponse(
    val backgroundColor: String?,
    val strokeColor: String?,
    val remainingStrokeColor: String?,
    val images: List<HashMap<String, String>>?,
    val logoHeight: String?,
    val graphicsHeight: String?
)
