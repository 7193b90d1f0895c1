package com.evtetec.play.ui.gamescreen.model.dto

import annotations.SerializedKey

/**
 * The JSON key stays "isGameClosing"; renaming the property does not change it.
 */
data class GameExitViewResponse(
    @field:SerializedKey("isGameClosing")
    val closeGame: Boolean
)
