/*
 * Request that carries only the request id and command it overrides from BasePayload.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class ArSessionInitPayload(
    override val requestId: String,
    override val command: String
) : BasePayload
