/*
 * Response holding player info, defaulting to an empty player record.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class PlayerInfoResponse(
    val playerInfo: PlayerManagementResponse = PlayerManagementResponse(),
)
