/*
 * Pairs a board position (x, y, both tagged @Coordinate) with latitude and longitude, optionally
 * tied to a game.
 */
package com.evtetec.play.api.database.gameboard.model

import com.evtetec.play.data.mapping.Coordinate

data class GameLocation(
    @field:Coordinate val x: Int = 0,
    @field:Coordinate val y: Int = 0,
    val lat: Double = 0.0,
    val long: Double = 0.0,
    val game: String? = null
)
