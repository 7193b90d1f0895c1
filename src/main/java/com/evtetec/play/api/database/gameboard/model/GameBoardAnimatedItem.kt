/*
 * Positioned, sized item that refers to an animation by id, with a type string and flags for
 * playable and looping; as a GameBoardResizableItem it is also a GameBoardItem.
 */
package com.evtetec.play.api.database.gameboard.model

data class GameBoardAnimatedItem(override val width: Int, override val height: Int,
                                 override val x: Int, override val y: Int,
                                 val animationId: String, val type: String,
                                 val playable: Boolean, val looping: Boolean): GameBoardResizableItem()
