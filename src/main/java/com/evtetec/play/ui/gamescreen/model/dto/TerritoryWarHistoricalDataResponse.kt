/*
 * Response with two Int totals, factionOne and factionTwo, for territory-war history.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TerritoryWarHistoricalDataResponse(
    val factionOne: Int,
    val factionTwo: Int
)
