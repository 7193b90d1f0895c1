/*
 * Optional order and faction values attached to play button analytics.
 */
package com.evtetec.play.api.database.game.model

data class PlayButtonAnalyticsEntity(
    val order: Int? = null,
    val faction: String? = null
)
