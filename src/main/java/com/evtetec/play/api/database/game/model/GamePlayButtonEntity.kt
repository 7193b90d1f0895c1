/*
 * Raw button record with id, text and analytics, all optional.
 */
package com.evtetec.play.api.database.game.model

data class GamePlayButtonEntity(
    val id: String? = null,
    val text: String? = null,
    val analytics: PlayButtonAnalyticsEntity? = null
)
