/*
 * Roster step of a launch sequence, with an optional order and a platform flag.
 */
package com.evtetec.play.api.database.game.model

data class RosterSequenceEntity(
    val order: Int? = null,
    val platform: Boolean? = null
)
