/*
 * Links an app id to the ids of its game boards; the id list defaults to empty.
 */
package com.evtetec.play.api.database.gameboard.model

data class GameBoardApp(val appId: String, val gameBoardIds: List<String> = emptyList())
