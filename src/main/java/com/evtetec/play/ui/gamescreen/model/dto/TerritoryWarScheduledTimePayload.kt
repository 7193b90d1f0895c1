/*
 * Payload adding a zone string to the BasePayload requestId and command.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TerritoryWarScheduledTimePayload(
    override val requestId: String,
    override val command: String,
    val zone: String
) : BasePayload
