/*
 * Gson's SerializedName on the backing field maps the JSON key isGameClosing to the closeGame
 * property.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.google.gson.annotations.SerializedName

data class GameExitViewResponse(
    @field:SerializedName("isGameClosing")
    val closeGame: Boolean
)
