/*
 * Condition holding a day count, built from a daysBeforeReservation rule entry.
 */
package com.evtetec.play.api.database.game.model

data class DaysBeforeReservationCondition(
    val days: Int
) : GameCondition()
