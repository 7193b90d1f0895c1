/*
 * Bundles a list of board items with an optional centre point; centerX and centerY each default to
 * null on their own.
 */
package com.evtetec.play.api.database.gameboard.model

data class GameBoard(val items: List<GameBoardItem>, val centerX: Int? = null, val centerY: Int? = null)
