/*
 * Sealed root of the board item types; each subclass must supply x and y, and a when over items
 * can be exhaustive.
 */
package com.evtetec.play.api.database.gameboard.model

sealed class GameBoardItem  {
    abstract val x: Int
    abstract val y: Int
}
