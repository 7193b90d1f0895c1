/*
 * Immutable request that names one image, beside the shared request id and command.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class ArImageUnregisterPayload(
    override val requestId: String,
    override val command: String,
    val imageName: String
) : BasePayload
