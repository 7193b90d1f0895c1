/*
 * Board item at an x and y position that also carries parkId and resortId strings, and it has no
 * width or height.
 */
package com.evtetec.play.api.database.gameboard.model

data class BaseGameBoardItem(override val x: Int,
                             override val y: Int,
                             val parkId: String,
                             val resortId: String): GameBoardItem()
