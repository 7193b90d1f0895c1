/*
 * Request to read achievements for one player, implementing BasePayload.
 */
package com.evtetec.play.ui.gamescreen.model.dto

internal data class ReadAchievementsPayload(
    override val requestId: String,
    override val command: String,
    val playerId: String,
) : BasePayload
