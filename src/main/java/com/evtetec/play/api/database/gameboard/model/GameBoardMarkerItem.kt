/*
 * Board point at x and y that carries a Marker; unlike resizable items it has no size.
 */
package com.evtetec.play.api.database.gameboard.model

data class GameBoardMarkerItem(override val x: Int, override val y: Int,
                               val marker: Marker): GameBoardItem()
