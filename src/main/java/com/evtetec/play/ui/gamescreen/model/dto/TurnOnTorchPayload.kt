/*
 * Request payload carrying only a request id and a command, nothing else.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TurnOnTorchPayload(
    override val requestId: String,
    override val command: String
) : BasePayload
