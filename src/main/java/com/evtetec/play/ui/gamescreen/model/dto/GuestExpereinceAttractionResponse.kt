/*
 * Carries a single attraction value back as one required string.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class GuestExpereinceAttractionResponse(
        val attraction: String
)
