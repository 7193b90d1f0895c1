/*
 * Request payload naming an attraction, plus the id and command that BasePayload requires.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class GuestExperienceAttractionPayload(
        override val requestId: String,
        override val command: String,
        val attraction: String
) : BasePayload
