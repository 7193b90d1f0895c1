/*
 * Sealed middle layer that adds width and height to x and y; background, image and animated items
 * extend it.
 */
package com.evtetec.play.api.database.gameboard.model

sealed class GameBoardResizableItem: GameBoardItem() {
    abstract val width: Int
    abstract val height: Int
}
