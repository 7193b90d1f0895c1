/*
 * Payload with text to speak, plus the BasePayload requestId and command.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class SpeakTextPayload(
    override val requestId: String, override val command: String, val text: String
) : BasePayload
