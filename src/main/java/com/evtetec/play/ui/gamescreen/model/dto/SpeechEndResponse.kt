/*
 * Response holding a single non-null text string for a speech-end event.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class SpeechEndResponse(
    val text: String
)
