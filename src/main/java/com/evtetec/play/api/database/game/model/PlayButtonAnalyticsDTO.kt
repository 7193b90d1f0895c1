/*
 * Holds an optional order and faction, both null by default.
 */
package com.evtetec.play.api.database.game.model

data class PlayButtonAnalyticsDTO(
        val order: Int? = null,
        val faction: String? = null
)
