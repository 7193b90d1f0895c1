/*
 * Holds one day count, which is zero when the stored record lacks it.
 */
package com.evtetec.play.api.database.game.model

data class GameEntitlementsEntity(
    val daysBefore: Int = 0
)
