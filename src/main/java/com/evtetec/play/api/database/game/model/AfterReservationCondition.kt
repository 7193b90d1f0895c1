/*
 * Condition flag built from the afterReservation entry of a game rule map.
 */
package com.evtetec.play.api.database.game.model

data class AfterReservationCondition(
    val afterReservation: Boolean
) : GameCondition()
