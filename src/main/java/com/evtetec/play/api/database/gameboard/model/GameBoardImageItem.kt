/*
 * Positioned, sized image item naming its image; it has the same fields as GameBoardBackgroundItem
 * but is a distinct subclass.
 */
package com.evtetec.play.api.database.gameboard.model

data class GameBoardImageItem(override val width: Int, override val height: Int,
                              override val x: Int, override val y: Int,
                              val imageName: String): GameBoardResizableItem()
