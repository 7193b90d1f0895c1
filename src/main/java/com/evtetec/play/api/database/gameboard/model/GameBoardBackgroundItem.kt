/*
 * Positioned, sized background that names one image; its fields match GameBoardImageItem, but as a
 * separate subclass a when over items can tell them apart.
 */
package com.evtetec.play.api.database.gameboard.model

data class GameBoardBackgroundItem(override val width: Int, override val height: Int,
                              override val x: Int, override val y: Int,
                              val imageName: String): GameBoardResizableItem()
