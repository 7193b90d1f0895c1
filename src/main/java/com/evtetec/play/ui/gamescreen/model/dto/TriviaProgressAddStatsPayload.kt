/*
 * Sends a list of per-question stats for one contentId, with requestId and command overridden from
 * BasePayload.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TriviaProgressAddStatsPayload(
    override val requestId: String,
    override val command: String,
    val contentId: String,
    val stats: List<TriviaProgressStatsPayload>
) : BasePayload
