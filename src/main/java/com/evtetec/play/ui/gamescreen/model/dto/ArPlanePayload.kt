/*
 * Request that carries a list of alignment strings with the shared id and command.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class ArPlanePayload(
    override val requestId: String,
    override val command: String,
    val alignments: List<String>
) : BasePayload
