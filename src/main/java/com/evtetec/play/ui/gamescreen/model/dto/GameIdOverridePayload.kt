/*
 * Pairs the requestId and command required by BasePayload with a non-null gameId string.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class GameIdOverridePayload(
    override val requestId: String,
    override val command: String,
    val gameId: String
) : BasePayload
