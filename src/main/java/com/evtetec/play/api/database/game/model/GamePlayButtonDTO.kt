/*
 * One play button: optional id, label text and analytics data.
 */
package com.evtetec.play.api.database.game.model

data class GamePlayButtonDTO(
    val id: String? = null,
    val text: String? = null,
    val analytics: PlayButtonAnalyticsDTO? = null
)
