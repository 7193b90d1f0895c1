/*
 * Holds an optional order and platform flag, both defaulting to null.
 */
package com.evtetec.play.api.database.game.model

data class RosterSequenceDTO(
        val order: Int? = null,
        val platform: Boolean? = null
)
