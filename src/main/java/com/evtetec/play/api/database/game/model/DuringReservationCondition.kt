/*
 * Condition flag built from the duringReservation entry of a game rule map.
 */
package com.evtetec.play.api.database.game.model

data class DuringReservationCondition(
    val duringReservation: Boolean
) : GameCondition()
