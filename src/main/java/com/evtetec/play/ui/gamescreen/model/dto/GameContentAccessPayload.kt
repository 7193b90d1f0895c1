/*
 * Request carrying a content pack ID along with the shared requestId and command.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class GameContentAccessPayload(
        override val requestId: String,
        override val command: String,
        val packID: String) : BasePayload
