/*
 * Pairs a game asset's ID with its URL in an asset response.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class GameAssetResponse(
        val id: String,
        val url: String
)
