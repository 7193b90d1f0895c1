/*
 * Wraps the list of game assets returned in one response.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class GameAssetsResponse(
        val assets: List<GameAssetResponse>
)
